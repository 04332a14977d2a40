package app.ads3;

import android.app.Dialog;
import android.util.Log;

/**
 * Dismisses an ad's loading dialog if it is still showing; a failure is only logged.
 */
public final class DialogDismisser {
    private DialogDismisser() {
    }

    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.w("AdsUtil", "dismiss: ", e);
        }
    }
}
