/*
 * Handles a failed full-screen show, receiving the SDK AdError through the Observer interface. It
 * logs ad_show_failed, then clears the showing flag and the ad so a new show or load can start. It
 * reports false to the caller, and dismisses and releases the loading dialog held for this show.
 */
package app.ads4;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;

import ads.holder.LoadCallbackHolder;
import ads.loader.BooleanListener;
import app.ads3.DialogDismisser;

public final class ShowFailedObserver implements Observer<Object> {

    public final String adUnitId;
    public final BooleanListener callback;
    public final BaseInterManager manager;
    public final LoadCallbackHolder dialogRef;

    public ShowFailedObserver(BaseInterManager manager, String adUnitId, BooleanListener callback, LoadCallbackHolder dialogRef) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onChanged(Object obj) {
        // onChanged takes Object, so the value is cast to AdError; a value of any other type would
        // throw ClassCastException.
        AdError errorObj = (AdError) obj;
        BaseInterManager baseInterManagerImpl = this.manager;
        String adUnitId = this.adUnitId;
        Log.d("BaseInterManager", "showAd: " + errorObj.getMessage());
        baseInterManagerImpl.logAdEvent("ad_show_failed", adUnitId, 0.0, "");
        baseInterManagerImpl.showing = false;
        baseInterManagerImpl.ad = null;
        this.callback.onChanged(false);
        LoadCallbackHolder loadCallbackHolder = this.dialogRef;
        DialogDismisser.dismiss((Dialog) loadCallbackHolder.value);
        loadCallbackHolder.value = null;
    }
}
