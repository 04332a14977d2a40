package dialogs

import android.content.DialogInterface
import com.android.call.color.app.dialogs.SelectSIMDialog

class ShowListener(
    private val owner : Any,
    private val type: Int
) : DialogInterface.OnShowListener {
    /**
     * Type 0 expects a SelectSIMDialog (the unlock dialogs' types wait in ShowListenerUnbuilt).
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when(type) {
            0-> {
                owner as SelectSIMDialog
                // Reset on each show so a pick from an earlier showing cannot suppress the dismiss
                // callback.
                owner.simSelected = false
            }

        }
    }

}
