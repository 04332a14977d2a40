// The kinds of ShowListener whose code cannot be built yet (the unlock dialogs of the themes area; see build/excluded.txt).
package dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import com.android.call.color.app.dialogs.UnlockThemeDialog
import com.android.call.color.app.dialogs.UnlockWallpaperDialog
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheets.SheetDialog

class ShowListenerUnbuilt(private val owner: Any, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        when (type) {
            1-> {
                owner as UnlockThemeDialog
                val sheetDialog = dialogInterface as SheetDialog
                // If the sheet has no design_bottom_sheet view, the behavior is left unchanged.
                val layout = sheetDialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
                if (layout != null) {
                    // switch the sheet's behavior to state 3
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.I(3)
                }
            }

            else-> {
                owner as UnlockWallpaperDialog
                val sheetDialog = dialogInterface as SheetDialog
                val layout = sheetDialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
                if (layout != null) {
                    // switch the sheet's behavior to state 3
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.I(3)
                }
            }
        }
    }
}
