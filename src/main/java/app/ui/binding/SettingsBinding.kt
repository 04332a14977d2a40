/*
 * Binds the eight call-setting rows in a fixed order and reaches each row's check box by index.
 * KEYS and DEFAULTS list each switch's preference name and default in that same order, so index i
 * must describe the same switch in rows, KEYS and DEFAULTS, and adding or moving one means editing
 * all three.
 */
package app.ui.binding

import android.view.View
import android.widget.CheckBox
import com.android.call.color.commons.views.ItemSettingCall
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/**
 * The call settings' switches (fragment_setting_call): the rows in SettingToggleListener's type
 * order, and each row's check box.
 */
class SettingsBinding(private val rootView: View) : BindingBase {
    val rows: List<ItemSettingCall> = listOf(
        R.id.dialpad_beeps, R.id.hide_dialpad_numbers, R.id.group_subsequent_calls, R.id.always_show_fullscreen,
        R.id.incoming_call_vibration, R.id.show_call_confirmation, R.id.dialpad_vibration, R.id.start_name_with_surname,
    ).map { rootView.findViewById(it)!! }

    /**
     * Each getter below calls findViewById again on every access. For example,
     * dialpadVibrationToggle is toggle(6): the check box in the dialpad_vibration row, whose key
     * is KEYS[6] and whose default is DEFAULTS[6] = true.
     */
    private fun toggle(type: Int): CheckBox = rows[type].findViewById(R.id.setting_call_check)!!

    val dialpadBeepsToggle get() = toggle(0)
    val hideDialpadNumbersToggle get() = toggle(1)
    val groupSubsequentCallsToggle get() = toggle(2)
    val alwaysShowFullscreenToggle get() = toggle(3)
    val incomingCallVibrationToggle get() = toggle(4)
    val showCallConfirmationToggle get() = toggle(5)
    val dialpadVibrationToggle get() = toggle(6)
    val startNameWithSurnameToggle get() = toggle(7)

    override fun getRoot(): View = rootView

    companion object {
        /** Each switch's preference and the default its readers use, in type order. */
        val KEYS = listOf("dialpad_beeps", "hide_dialpad_numbers", "group_subsequent_calls", "always_show_fullscreen",
            "incoming_call_vibration", "show_call_confirmation", "dialpad_vibration", "start_name_with_surname")
        val DEFAULTS = listOf(true, false, true, false, true, false, true, false)
    }
}
