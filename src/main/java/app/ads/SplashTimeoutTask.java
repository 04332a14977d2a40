/*
 * Decides, on a posted tick during the splash screen, whether to show the interstitial the
 * AdManager holds. Both kinds call showSplash when the owner has an interstitial and the stored
 * context is a FragmentActivity. Without an ad, the timeout kind tells the callback onAdTimeout
 * and clears splashPending. The delay kind instead only sets the owner's adLoaded flag.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.call.color.app.activities.RoutingActivity;

import app.ads2.AdLoadCallback;
import app.ads.callback.AdCallback;

public final class SplashTimeoutTask implements Runnable {
   public final String placement;
   /**
    * Typed as Context though the constructor takes a RoutingActivity; run checks for
    * FragmentActivity before calling showSplash.
    */
   public final Context activity;
   public final AdCallback listener;
   public final AdManager owner;
   /**
    * Always true from the constructor, so only the activity type check can stop the ad from
    * showing.
    */
   public final boolean allowShow;
   public final int kind;

   public SplashTimeoutTask(AdManager owner, RoutingActivity activity, String placement, AdLoadCallback listener, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
      this.allowShow = true;
      this.activity = activity;
      this.placement = placement;
      this.listener = listener;
   }

   // Kind 0 runs when the splash ad times out; other kinds run after the splash delay.
   @Override
   public final void run() {
      switch(this.kind) {
         default:
            if (this.owner.interstitialAd != null) {
               Log.i("SampleAdmob", "loadSplashInterstitalAds:show ad on delay ");
               if (this.allowShow && this.activity instanceof FragmentActivity) {
                  FragmentActivity fragmentActivity = (FragmentActivity)this.activity;
                  this.owner.showSplash(fragmentActivity, this.placement, this.listener);
               }
            } else {
               Log.i("SampleAdmob", "loadSplashInterstitalAds: delay validate");
               // No ad is shown on this path; only the flag changes.
               this.owner.adLoaded = true;
            }
            break;
         case 0:
            Log.e("SampleAdmob", "loadSplashInterstitalAds: on timeout");
            // isShowing is set before the ad check, so it is true after a timeout even when
            // nothing is shown.
            this.owner.isShowing = true;
            if (this.owner.interstitialAd != null) {
               Log.i("SampleAdmob", "loadSplashInterstitalAds:show ad on timeout ");
               if (this.allowShow && this.activity instanceof FragmentActivity) {
                  FragmentActivity fragmentActivity = (FragmentActivity)this.activity;
                  this.owner.showSplash(fragmentActivity, this.placement, this.listener);
               }
            } else {
               AdCallback callback = this.listener;
               // splashPending is cleared only when a callback exists; with a null listener the
               // flag keeps its value.
               if(callback != null) {
                  callback.onAdTimeout();
                  this.owner.splashPending = false;
               }
            }
      }

   }
}
