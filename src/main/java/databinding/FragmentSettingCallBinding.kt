/*
 * Inflates fragment_setting_call and holds its toolbar and four TextView rows for exporting and
 * importing call history, blocked numbers and speed dial. Each is fetched with requireViewById, so
 * a missing id throws during inflate instead of leaving a null field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_setting_call: its toolbar and its four rows. */
class FragmentSettingCallBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val exportCallHistory: TextView,
    val importCallHistory: TextView,
    val manageBlockedNumbers: TextView,
    val manageSpeedDial: TextView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentSettingCallBinding {
            val root = inflater.inflate(R.layout.fragment_setting_call, parent, attach)
            // Arguments follow the constructor order. Swapping two row ids would still compile,
            // since all four are TextView.
            return FragmentSettingCallBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.export_call_history),
                root.requireViewById(R.id.import_call_history), root.requireViewById(R.id.manage_blocked_numbers),
                root.requireViewById(R.id.manage_speed_dial))
        }
    }
}
