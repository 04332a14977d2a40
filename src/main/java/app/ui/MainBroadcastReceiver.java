/*
 * Receiver for the main screen whose behaviour depends on kind. Kind 0 schedules the activity's
 * handler task for any non-null intent. Any other kind calls refreshData only when the intent
 * carries a true "refresh_data" extra.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.call.color.app.activities.MainActivity;

// broadcast receivers to handle updates
public final class MainBroadcastReceiver extends BroadcastReceiver  {

    public final int kind;

    public final MainActivity activity;

    public MainBroadcastReceiver(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                if (intent != null) {
                    this.activity.scheduleHandlerTask();
                }
                return;
            default:
                // A null intent and a missing extra both count as false, so neither triggers a
                // refresh.
                if (intent != null ? intent.getBooleanExtra("refresh_data", false) : false) {
                    this.activity.refreshData();
                }
                return;
        }
    }
}
