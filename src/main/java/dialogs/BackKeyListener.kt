package dialogs

import android.content.DialogInterface
import android.view.KeyEvent

/** The back key of a dialog that taps outside don't close: back closes it (once, on release). */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.dismiss()
        return true
    }
}
