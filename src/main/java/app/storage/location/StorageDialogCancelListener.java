/*
 * Handles a dialog being cancelled by passing false to the shared BaseActivity.pendingAction
 * callback, if one is set.
 */
package app.storage.location;

import android.content.DialogInterface;

import callbacks.ClickAction;
import com.android.call.color.commons.activities.BaseActivity;

public final class StorageDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ClickAction clickAction = BaseActivity.pendingAction;
        if (clickAction != null) {
            clickAction.invoke(Boolean.FALSE);
        }
        // Cleared even when it was already null, so a later dialog result cannot invoke the same
        // callback a second time.
        BaseActivity.pendingAction = null;
    }
}
