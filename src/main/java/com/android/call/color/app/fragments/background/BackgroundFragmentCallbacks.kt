package com.android.call.color.app.fragments.background

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import com.android.call.color.commons.data.entities.WallpaperEntity
import d.ResultCallback
import d4.NativeDefaults
import java.io.File
import app.viewmodel2.ComponentManager

class BackgroundFragmentCallbacks(
    val fragment: BackgroundFragment
) : FragmentResultListener, ResultCallback<ActivityResult> {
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

    override fun onResult(result: ActivityResult) {
        // A millisecond timestamp names the crop output, giving each pick its own file in the
        // cache directory.
        val imageFileName = System.currentTimeMillis().toString() + ".jpg"
        if (result.resultCode == Activity.RESULT_OK) {
            val image = result.data?.data
            if (image != null) {
                val context = fragment.context
                if (context != null) {
                    val outputImage = File(context.cacheDir, imageFileName)
                    val ucropActivity = NativeDefaults(
                        image, Uri.fromFile(outputImage)
                    )
                    // The crop is fixed to a 9:16 portrait frame.
                    ucropActivity.withAspectRatio(9.0f, 16.0f)
                    // The cast throws ClassCastException unless the context is a ComponentManager.
                    ucropActivity.start(context as ComponentManager, fragment)
                }
            }
        }
    }
}
