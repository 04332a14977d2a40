/*
 * Handles the back key for two picker dialogs chosen by an integer type. Type 0 treats owner as a
 * PickerDialog, and any other type treats it as a FilePickerDialog. The file picker walks up its
 * folder breadcrumbs one level per press and dismisses only at the root.
 */
package dialogs

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.ViewGroup
import com.android.call.color.app.dialogs.PickerDialog
import com.android.call.color.commons.dialogs.FilePickerDialog
import com.android.call.color.commons.views.Breadcrumbs

class KeyListener(
    private val owner: Any,
    private val type: Int
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        when(type) {
            0-> {
                val pickerDialog = owner as PickerDialog
                // Only the key-up event acts, so each press is handled once. The matching key-down
                // still returns true below.
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // back first closes the open picker view, otherwise the dialog
                    if (pickerDialog.binding.pickerView.isOpen) {
                        pickerDialog.binding.pickerView.close()
                    } else {
                        pickerDialog.dialog?.dismiss()
                    }
                }
            }
            else-> {
                val filePickerDialog = owner as FilePickerDialog
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    val breadcrumbs: Breadcrumbs = filePickerDialog.binding.filepickerBreadcrumbs
                    // More than one breadcrumb means the view is below the root. For example,
                    // three items become two, and the path moves to what is now the second.
                    if (breadcrumbs.getItemCount() > 1) {
                        // step back one folder by dropping the last breadcrumb
                        val itemsLayout: ViewGroup = breadcrumbs.itemsLayout
                        itemsLayout.removeView(itemsLayout.getChildAt(itemsLayout.childCount - 1))
                        // The path is read from the breadcrumb that is last after the removal and
                        // passed through N5 with '/'. updateItems then reloads the list for that
                        // path.
                        filePickerDialog.currentPath = breadcrumbs.getLastItem().path.N5('/')
                        filePickerDialog.updateItems()
                    } else {
                        filePickerDialog.dialog?.dismiss()
                    }
                }
            }
        }
        // Only back events are reported as consumed; other keys pass on to the dialog and system.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
