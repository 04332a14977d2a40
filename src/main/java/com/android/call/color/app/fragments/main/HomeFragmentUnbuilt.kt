// The parts of HomeFragment whose code cannot be built yet (see build/excluded.txt and the README):
// the dialpad button opens DialpadActivity (phone's, not written yet) and the fake-call bubble opens
// FakeVideoCallActivity through HomeClickListener kind 0 (fake's, not in the build). They go back
// into onViewCreated, onResume and the class when those land.
package com.android.call.color.app.fragments.main

import android.content.Intent
import app.listeners.HomeClickListener
import com.android.call.color.app.activities.DialpadActivity
import app.ads.view.setDebouncedClickListener

class HomeFragmentUnbuilt : HomeFragment() {
    // onViewCreated, after binding.mainTabsHolder is filled:
    fun onViewCreatedDialpad() {
        binding.mainDialpadButton.setDebouncedClickListener {
            launchDialpad()
        }
    }

    // onResume, beside the close button's listener:
    fun onResumeFakeCall() {
        binding.fakeCall.setOnClickListener(HomeClickListener(this, 0))
    }

    private fun launchDialpad() {
        val intent = Intent(context, DialpadActivity::class.java)
        actionWithAds {
            startActivity(intent)
        }
    }
}
