/*
 * Builds and shows the full-screen native ad when run() is called. It inflates a layout that must
 * have a NativeAdView as its root, fills in the headline, body, call-to-action, media, icon and a
 * blurred background, registers each of these views with the ad view, and then adds the ad view to
 * appContainer. State is shared through owner, which holds screen, blurBitmap, adView and showing;
 * they are read and written here. The close button starts hidden and disabled while a background
 * thread runs AdTaskRunner with the countdown views. Clicks on the close area go to
 * NativeCloseClickListener. Because run() inflates and changes views, it has to run on the UI
 * thread.
 */
package com.norravo.common.launcher.ads.new_native

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import app.ads.AdTaskRunner
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norravo.common.ads.adapter.common.listenWhenDestroy
import com.norravo.common.launcher.ads.common.applyNativeIcon
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nativead.NativeCloseClickListener
import app.nativead.NativeFullScreenAd
import app.ui.ActionRunnable
import app.ads3.ActionConsumer

/**
 * clearAdUnit and onAdsClose are not used here directly; they are passed on to the close click
 * listener.
 */
class NativeAdViewBinder(
    private val owner: NativeFullScreenAd,
    private val activity: Activity,
    private val appContainer: ViewGroup,
    private val nativeAd: NativeAd, private val clearAdUnit: Boolean, private val onAdsClose: ActionRunnable
) : Runnable {
    /**
     * Fixed at true, so run() takes the ActionConsumer path rather than removeAllViews. The same
     * value is also handed to the close listener.
     */
    private val hideContainer = true
    override fun run() {
        // Create a new ad view.
        if (owner.screen.isEmpty()) {
            // The screen name is set only once per owner. An activity that implements EventScreen
            // supplies its own name; any other activity falls back to its class simple name, so a
            // plain MainActivity gives "MainActivity".
            val screen = if (activity is EventScreen) {
                (activity as EventScreen).screen
            } else activity.javaClass.simpleName
            owner.screen = screen
        }
        // attachToRoot is false, so the view takes layout params from appContainer but is not
        // added until later. The cast throws if the layout root is not a NativeAdView.
        val adView: NativeAdView =
            activity.layoutInflater
                .inflate(
                    R.layout.fullscreen_native_ad_layout,
                        appContainer, false) as NativeAdView

        // Locate the view that will hold the headline, set its text, call the
        // NativeAd's setHeadlineView method to register it as the view holding the
        // headline.
        val viewHeadline = adView.findViewById<TextView>(R.id.ad_headline)!!
        viewHeadline.text = nativeAd.headline
        adView.headlineView = viewHeadline
        Log.d("NativeFullScreenAd", "bindAdView: bind headline " + nativeAd.hashCode() + " " + nativeAd.headline)
        // The body and call-to-action are optional. When one is null, its view is hidden and never
        // registered with the ad view. The !! throws if the layout lacks the id.
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)!!
        if (nativeAd.body != null) {
            bodyView.text = nativeAd.body
            adView.bodyView = bodyView
        } else {
            bodyView.visibility = View.GONE
        }

        // Repeat the above process for the other assets in the NativeAd using
        // additional view objects.
        val callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)!!
        if (nativeAd.callToAction != null) {
            callToActionView.text = nativeAd.callToAction
            adView.callToActionView = callToActionView
        } else {
            callToActionView.visibility = View.GONE
        }
        // No !! here, so a missing media view is registered as null instead of failing.
        val nativeAdMediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = nativeAdMediaView
        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val iconContainer = adView.findViewById<CardView>(R.id.icon_container)
        applyNativeIcon(iconView, nativeAd.icon, iconContainer)
        val backgroundImageView = adView.findViewById<ImageView>(R.id.ad_blur_background)
        // There are three ways to get the blur. A bitmap already cached on owner is set at once.
        // Otherwise a coroutine waits for it, scoped to the activity's lifecycle when one is
        // available.
        if (backgroundImageView != null) {
            val blurBitmap = owner.blurBitmap
            if (blurBitmap != null) {
                try {
                    backgroundImageView.setImageBitmap(blurBitmap)
                } catch (e: Exception) {
                    Log.w("NativeFullScreenAd", "bindAdView: blur ", e)
                }
            } else if (activity is FragmentActivity) {
                activity
                        .lifecycleScope
                        .launch {
                            owner.setBlurBitmapWhenReady(
                                activity,
                                backgroundImageView
                            )
                        }
            } else {
                // This scope is not tied to the activity, so the wait keeps going until
                // setBlurBitmapWhenReady returns.
                CoroutineScope(Dispatchers.Main)
                        .launch {
                            owner.setBlurBitmapWhenReady(
                                activity,
                                backgroundImageView
                            )
                        }
            }
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
        val countDownTextView = adView.findViewById<TextView>(R.id.countdown_text)!!
        val closeButton = adView.findViewById<ImageView>(R.id.close_button)!!
        // The close view stays invisible and its container disabled. The countdown thread is given
        // these views, the countdown text and the value 2.
        closeButton.visibility = View.INVISIBLE
        countDownTextView.visibility = View.VISIBLE
        val closeContainer: View = adView.findViewById<View>(R.id.close_button_container)!!
        closeContainer.isEnabled = false
        val countDownTimer = Thread(
            AdTaskRunner(
                activity, owner,
                countDownTextView, closeButton, closeContainer, 2
            )
        )
        countDownTimer.start()
        // The listener receives clearAdUnit, hideContainer and onAdsClose so that closing can undo
        // this setup.
        closeContainer.setOnClickListener(
            NativeCloseClickListener(
                owner,
                nativeAd, clearAdUnit, appContainer, hideContainer, onAdsClose
            )
        )
        if (activity is FragmentActivity) {
            // The lambda reads owner.adView when the activity is destroyed, not now. It therefore
            // removes the view assigned below, or whichever one replaced it later.
            activity.listenWhenDestroy {
                owner.adView?.let { appContainer.removeView(it) }
            }
        }

        // Update the container
        owner.adView?.destroy()
        // The previous ad view is destroyed on the line above before the new one takes its place
        // in owner.
        owner.adView = adView
        if (hideContainer) {
            // Hide other ads
            val map = ArrayList<ViewGroup?>()
            val ad = appContainer

            // If must hide other view
            for (i in 0 until appContainer.childCount) {
                // For each child whose id matches full_screen_native_ad_view, appContainer itself
                // is added to the list. With one matching child, the list holds one entry.
                if (appContainer.getChildAt(i).id != R.id.full_screen_native_ad_view) {
                } else {
                    map.add(ad)
                }
            }
            // Each entry is passed to an ActionConsumer built with appContainer and 3.
            map.forEach(ActionConsumer(appContainer, 3))
        } else {
            // Hide all other ads
            appContainer.removeAllViews()
        }
        appContainer.addView(owner.adView)
        if (!hideContainer) {
            appContainer.visibility = View.VISIBLE
        }
        // showing becomes true only after the view is in the container.
        owner.showing = true
        Log.d("NativeFullScreenAd", "show: add view")
    }
}
