/*
 * Reacts to a compound button's checked-state change by switching on an integer type. For type 0
 * it logs an analytics event on a CallScreenDialog, posts a fragment result under "result_action"
 * and dismisses that dialog.
 */
package dialogs

import app.analytics.AnalyticsEvents
import android.os.Bundle
import android.widget.CompoundButton
import com.android.call.color.app.dialogs.CallScreenDialog
import com.google.android.material.chip.Chip
import androidx.fragment.app.setFragmentResult

class CheckedChangeListener(
    private val owner: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(type) {
            // This runs on both checking and unchecking because isChecked is never read. Any other
            // type does nothing.
            0-> {
                val dialog = owner as CallScreenDialog
                dialog.pushActionEvent("click", AnalyticsEvents.CALL_SCREEN_DIALOG_CHECK)
                // report the action back to the caller before closing
                val bundle = Bundle()
                bundle.putInt("action_done", 2024)
                dialog.setFragmentResult("result_action", bundle)
                dialog.dismiss()
            }
        }
    }

}
