/*
 * Broadcast receiver that starts a one-time event sync whenever a connectivity change leaves an
 * active network connected or connecting. It can be declared in the manifest or registered at
 * runtime with the filter that getIntentFilter returns.
 */
package com.quaravex.eventlog.lib.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaravex.eventlog.lib.sync.SyncEventManager;

/**
 * Ex on AndroidManifest.xml
 *         <receiver android:name=".receiver.ConnectivityReceiver">
 *             <intent-filter>
 *                 <action android:name="android.net.conn.CONNECTIVITY_CHANGE" />
 *             </intent-filter>
 *         </receiver>
 */
public class EventConnectivityReceiver extends BroadcastReceiver {

    @NonNull
    public IntentFilter getIntentFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return intentFilter;
    }

    /**
     * When no ConnectivityManager is available, nothing happens and nothing is logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Get the ConnectivityManager
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected=false;
        if (cm != null) {
            // Get the active network, if there is one
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Connecting counts as connected, so a sync may start before the link is fully up; a
            // missing active network is treated as offline.
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            // Check if we are connected to the internet
            if (isConnected) {
                Log.i("ConnectivityReceiver", "Connected to the internet");
                // Each qualifying broadcast requests another one-time sync.
                SyncEventManager.startOneTime(context);
            } else {
                Log.i("ConnectivityReceiver", "Not connected to the internet");
            }
        }
    }
}
