package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.callback.AdCallback;
import app.dialog.LoadingAdsDialog;

/**
 * Members of AdManager moved out verbatim because they call classes that cannot compile yet
 * (AdPaidEventListener needs NativeFullScreenAd).
 */
final class AdManagerUnbuilt {
    public final void showSplash(FragmentActivity activity, String splashId, AdCallback adCallback) {
        splashPending = true;
        Log.d("AppsGenzAdmob", "onShowSplash: ");
        cancelPendingActions();
        if (interstitialAd == null) {
            adCallback.onNextAction();
            return;
        }
        final String adUnitId = interstitialAd.getAdUnitId();
        interstitialAd.setOnPaidEventListener(new AdPaidEventListener(this, adUnitId, splashId));
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, adCallback, activity, splashId, adUnitId, 2));
        // The splash shows only while the lifecycle check for RESUMED passes. Otherwise
        // splashPending is reset and the caller gets no callback.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                // The old dialog is dismissed before it is replaced, so at most one loading dialog
                // is referenced.
                dismissDialog(activity);
                loadingDialog = new LoadingAdsDialog(activity, 1);
                loadingDialog.show();
            } catch (Exception e) {
                Log.e("AppsGenzAdmob", "show dialog error", e);
                loadingDialog = null;
            }
            if (showHandler == null) {
                showHandler = new Handler(Looper.getMainLooper());
            } else {
                showHandler.removeCallbacksAndMessages(null);
            }
            // The splash shows 800 ms later on the main looper. Calling showSplash again removes a
            // run still pending on showHandler.
            showHandler.postDelayed(new AdTaskRunner(this, activity, adCallback, splashId, adUnitId, 0), 800);
        } else {
            splashPending = false;
            Log.e("AppsGenzAdmob", "onShowSplash: fail on background");
        }

    }
}
