/*
 * Releases an ad dialog and a second held object when the observed lifecycle is destroyed. Each is
 * read from its LoadCallbackHolder and handed to an ActionConsumer only if non-null. The holder's
 * value is then set to null, so the holder no longer references it.
 */
package app.ads3;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import ads.holder.LoadCallbackHolder;

import java.util.Optional;

public final class AdDialogCleaner implements DefaultLifecycleObserver {
    public final LoadCallbackHolder callbackRef;
    public final LoadCallbackHolder dialogRef;

    public AdDialogCleaner(LoadCallbackHolder dialogHolder, LoadCallbackHolder loadCallback) {
        this.dialogRef = dialogHolder;
        this.callbackRef = loadCallback;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Log.d("AdsUtil", "onDestroy: " + dialogRef.value + " " + callbackRef.value);
        // A holder value that is not a Dialog makes this cast throw ClassCastException, while a
        // null value simply skips the consumer.
        Optional.ofNullable((Dialog) this.dialogRef.value)
                .ifPresent(new app.action.ActionConsumer(1));
        this.dialogRef.value = null;
        Optional.ofNullable((Lifecycle) this.callbackRef.value)
                .ifPresent(new ActionConsumer(this, 0));
        this.callbackRef.value = null;
    }
}
