/*
 * Handles messages on one of three paths fixed by the constructor: dialog button clicks and
 * dismissals, delivery of queued local broadcasts, and the reply to a bound service client. Each
 * constructor sets kind and target together, and handleMessage casts target according to kind.
 */
package app.tasks

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.broadcast.LocalBroadcastDispatcher
import app.broadcast.ReceiverRecord
import app.fensatix.CrashReporter
import com.facebook.login.m_2
import java.lang.ref.WeakReference
import java.util.ArrayList

class DispatchHandler : Handler {
    val kind: Int
    /**
     * For dialogs this is a WeakReference, so the handler does not keep the dialog reachable; if
     * the dialog has been collected, onClick receives null.
     */
    val target: Any

    constructor(client: m_2) : super() {
        kind = 2
        target = client
    }

    /**
     * Runs on the given looper, so broadcasts are delivered on that looper's thread.
     */
    constructor(helper: LocalBroadcastDispatcher, looper: Looper) : super(looper) {
        kind = 1
        target = helper
    }

    constructor(dialog: DialogInterface) : super() {
        kind = 0
        target = WeakReference<DialogInterface>(dialog)
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                when (msg.what) {
                    // For button messages, obj is the click listener and what is the button id
                    // passed on to it.
                    DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<DialogInterface>).get(), msg.what
                    )
                    // Message 1 carries the dialog to dismiss
                    1 -> (msg.obj as DialogInterface).dismiss()
                }
            }
            1 -> {
                val helper = target as LocalBroadcastDispatcher
                if (msg.what == 1) {
                    // Deliver pending broadcasts until none are left
                    while (true) {
                        var clientRequests: Array<BroadcastRecord?>
                        val N_: Int = synchronized(helper.lock) {
                            val N__ = helper.pendingBroadcasts.size
                            if (N__ <= 0) {
                                // Returning inside the synchronized block releases the lock and
                                // ends handling once the queue is empty.
                                return
                            }
                            clientRequests = arrayOfNulls(N__)
                            helper.pendingBroadcasts.toArray(clientRequests)
                            helper.pendingBroadcasts.clear()
                            N__
                        }

                        for (index in 0 until N_) {
                            val r = clientRequests[index]!!
                            val N = (r.receivers as ArrayList<*>).size
                            for (i in 0 until N) {
                                val recv = (r.receivers as ArrayList<*>)[i] as ReceiverRecord
                                // Receivers marked dead are skipped but stay in the record.
                                if (!recv.dead) {
                                    recv.receiver.onReceive(helper.context, r.intent as Intent)
                                }
                            }
                        }
                    }
                } else {
                    // Other message codes go to the base Handler.
                    super.handleMessage(msg)
                }
            }
            2 -> {
                // Handling stops when CrashReporter.isReported(this) returns true; if that check
                // throws, the exception is reported and handling also stops.
                if (CrashReporter.isReported(this)) {
                    return
                }
                try {
                    if (CrashReporter.isReported(this)) {
                        return
                    }
                } catch (throwable: Throwable) {
                    CrashReporter.reportCrash(this, throwable)
                    return
                }
                try {
                    val client = target as m_2
                    // Only replies whose what equals client.g are handled.
                    if (msg.what != client.g) {
                        return
                    }

                    val data: Bundle = msg.data
                    // An error-type string in the reply makes the client receive null instead of
                    // the data bundle.
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        client.a(null)
                    } else {
                        client.a(data)
                    }
                    try {
                        // Unbinding is attempted after the reply is passed on, and an
                        // IllegalArgumentException from it is ignored.
                        client.a.unbindService(client)
                    } catch (e: IllegalArgumentException) {
                        // Ignored
                    }
                } catch (throwable: Throwable) {
                    // Any other failure is reported; if reporting throws, that exception is
                    // reported as well.
                    try {
                        CrashReporter.reportCrash(this, throwable)
                    } catch (reportFailure: Throwable) {
                        CrashReporter.reportCrash(this, reportFailure)
                    }
                }
            }
        }
    }
}
