/*
 * Validates the filename typed into the export field when the button is clicked. An empty or
 * invalid name shows a toast and leaves the dialog open. A valid name is passed to the callback,
 * and then the alert dialog is dismissed.
 */
package dialogs

import android.view.View
import bindings.ContactItemBinding
import com.android.call.color.app.dialogs.ExportCallHistoryDialog
import com.android.call.color.commons.extensions.toast
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.app.AlertDialog
import extensions.getTrimmedText
import extensions.isAValidFilename

class ExportClickListener(
    private val binding: ContactItemBinding,
    private val owner : ExportCallHistoryDialog,
    private val callback: (String) -> Unit,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val filename = (binding.exportCallHistoryFilename as TextInputEditText).getTrimmedText()
        when {
            // Emptiness is checked first, so an empty name gets the empty-name message rather than
            // the invalid-name one.
            filename.isEmpty() -> {
                owner.activity.toast(R.string.empty_name, 0)
            }

            filename.isAValidFilename() -> {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                callback(filename)
                alertDialog.dismiss()
            }

            else -> {
                owner.activity.toast(R.string.invalid_name, 0)
            }
        }
    }
}
