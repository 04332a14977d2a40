package app.ads3;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.u_2;

import app.holder.LoadCallbackHolder;

import java.util.Optional;

/**
 * Lifecycle observer that releases the held dialog and load callback when its owner is destroyed.
 */
public final class AdDialogCleaner implements androidx.lifecycle.i_2 {
    public final LoadCallbackHolder callbackRef;
    public final LoadCallbackHolder dialogRef;

    public AdDialogCleaner(LoadCallbackHolder dialogHolder, LoadCallbackHolder loadCallback) {
        this.dialogRef = dialogHolder;
        this.callbackRef = loadCallback;
    }

    @Override
    public final void onDestroy(b0_2 owner) {
        Log.d("AdsUtil", "onDestroy: " + dialogRef.value + " " + callbackRef.value);
        Optional.ofNullable((Dialog) this.dialogRef.value)
                .ifPresent(new app.action.ActionConsumer(1));
        // The holders are cleared after use, so a repeated onDestroy finds nothing and the
        // destroyed owner's objects are not kept.
        this.dialogRef.value = null;
        Optional.ofNullable((u_2) this.callbackRef.value)
                .ifPresent(new BoundActionConsumer(this, 0));
        this.callbackRef.value = null;
    }
}
