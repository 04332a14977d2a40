package app.ads4;

import android.app.Dialog;

import ads.holder.LoadCallbackHolder;
import ads.loader.BooleanListener;
import app.ads3.DialogDismisser;
import interstitial.InterstitialStarter;

/**
 * The full-screen ad was closed: the manager may show again, the loading dialog goes, with the
 * counter flag on the next shows are skipped, and the listener hears that an ad showed.
 */
public final class InterDismissTask implements Runnable {
    public final BaseInterManager manager;
    public final LoadCallbackHolder dialogRef;
    public final boolean counterEnabled;
    public final BooleanListener callback;
    public final int kind;

    public InterDismissTask(BaseInterManager manager, LoadCallbackHolder dialogRef, boolean counterEnabled, BooleanListener callback, int kind) {
        this.manager = manager;
        this.dialogRef = dialogRef;
        this.counterEnabled = counterEnabled;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.showing = false;
        DialogDismisser.dismiss((Dialog) dialogRef.value);
        dialogRef.value = null;
        if (counterEnabled && manager instanceof InterstitialStarter) {
            ((InterstitialStarter) manager).updateDisableCounter();
        }
        callback.onChanged(true);
    }
}
