// The members of BackgroundFragmentCallbacks and BackgroundFragment whose code cannot be built yet
// (the wallpaper unlock: RewardViewModel, showRewardedAd and showAdsReward1/2 are not in the build;
// see build/excluded.txt and the README).
package com.android.call.color.app.fragments.background

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import com.android.call.color.app.dialogs.viewmodels.RewardViewModel
import com.android.call.color.commons.data.entities.WallpaperEntity

class BackgroundFragmentCallbacksUnbuilt(
    val fragment: BackgroundFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // getInt yields 0 for a missing key, so a bundle without an action does nothing.
        val unlockAction = bundle.getInt("action_unlock")
        val wallpaper = bundle.getParcelable<WallpaperEntity>("wallpaper")
        // 2024 asks to unlock the wallpaper through a rewarded ad
        if (unlockAction == 2024) {
            val activity = fragment.activity
            val screen = fragment.getScreen()
            // The request is dropped when the fragment is detached or the bundle carries no
            // wallpaper.
            if (activity != null && wallpaper != null) {
                fragment.adsService.showRewardedAd(
                    activity,
                    screen,
                    fragment.showAdsReward1(wallpaper),
                    fragment.showAdsReward2(activity)
                )
            }
        }
    }

}

class BackgroundFragmentUnbuilt(val fragment: BackgroundFragment) {
    private val rewardedViewModel by fragment.viewModels<RewardViewModel>()

    fun onCreate(savedInstanceState: Bundle?) {
        // The listener is tied to this fragment's lifecycle, so results are delivered only while
        // it is at least started.
        fragment.childFragmentManager.setFragmentResultListener("result_action", fragment, BackgroundFragmentCallbacks(fragment))
    }
}
