package app.action

import android.app.Dialog
import app.ads3.DialogDismisser
import java.util.function.Consumer

/** Runs a held step of a full-screen ad: kind 1 dismisses a dialog, any other kind runs a Runnable. */
class ActionConsumer(val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            1 -> DialogDismisser.dismiss(t as Dialog?)
            else -> (t as Runnable).run()
        }
    }
}
