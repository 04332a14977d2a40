/*
 * Ties event logging to the app process's lifecycle. The single instance from initApplication
 * registers itself with ProcessLifecycleOwner, and the process callbacks then drive the rest. On
 * create it registers a connectivity broadcast receiver on the Application. On every resume it
 * asks SyncEventManager to start periodic syncing. On destroy it unregisters that same receiver
 * and stops all syncing.
 */
package com.quaravex.eventlog.lib.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.quaravex.eventlog.lib.sync.SyncEventManager

class EventLogClientLifecycle(private val application: Application) :
    DefaultLifecycleObserver {
    /**
     * The same object is passed to registerReceiver in onCreate and to unregisterReceiver in
     * onDestroy. Unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private val connectivityReceiver = EventConnectivityReceiver()

    init {
        // Adding an observer replays the events it missed up to the current state. If the process
        // is already resumed, onCreate and onResume run synchronously inside this call.
        // LifecycleRegistry expects addObserver to be called on the main thread.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(owner: LifecycleOwner) {
        Log.d("EventLogClientLifecycle", "ON_CREATE")
        // From API 33 the flags overload marks the receiver not exported, so other apps cannot
        // send to it. Older levels only have the two-argument overload, which is why the lint
        // check is suppressed above.
        if (Build.VERSION.SDK_INT >= 33)
            application.registerReceiver(
                connectivityReceiver, connectivityReceiver.intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        else
            application.registerReceiver(connectivityReceiver, connectivityReceiver.intentFilter)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("EventLogClientLifecycle", "ON_DESTROY")
        application.unregisterReceiver(connectivityReceiver)
        SyncEventManager.stopAll(application)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, not once, so startPeriodic is called each time the app comes back
        // to the foreground.
        SyncEventManager.startPeriodic(application)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    companion object {
        @Volatile
        private var instance: EventLogClientLifecycle? = null

        @JvmStatic
        fun initApplication(application: Application): EventLogClientLifecycle {
            // The unlocked first check skips the lock once the instance is set, and @Volatile
            // makes that write visible to other threads. The second check inside the lock stops
            // two racing callers from both building an instance. The Application from the first
            // call is kept and later arguments are ignored.
            if (instance == null) {
                synchronized(EventLogClientLifecycle::class.java) {
                    if (instance == null) {
                        instance = EventLogClientLifecycle(application)
                    }
                }
            }
            // Non-null here, because one of the checks above either found or set the instance.
            return instance!!
        }
    }
}
