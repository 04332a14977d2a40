package dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import com.android.call.color.app.dialogs.SelectSIMDialog
import com.android.call.color.app.dialogs.UnlockThemeDialog
import com.android.call.color.app.dialogs.UnlockWallpaperDialog
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheets.SheetDialog

class ShowListener(
    private val owner : Any,
    private val type: Int
) : DialogInterface.OnShowListener {
    /**
     * Type 0 expects a SelectSIMDialog, 1 an UnlockThemeDialog, anything else an
     * UnlockWallpaperDialog. Types other than 0 also require a SheetDialog, or the casts throw.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when(type) {
            0-> {
                owner as SelectSIMDialog
                // Reset on each show so a pick from an earlier showing cannot suppress the dismiss
                // callback.
                owner.simSelected = false
            }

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
