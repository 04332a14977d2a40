/*
 * Handles a tap on one of eight switch rows of the call settings screen, and the type given at
 * construction picks the row. Every branch takes the same three steps in order. It flips the row's
 * switch in the binding, sends a "click" analytics event through the fragment, and then stores the
 * switch's state as a boolean preference under that row's key. The preferences are looked up from
 * the fragment's context on each click, so the listener holds no state beyond its three
 * constructor values.
 */
package app.settings

import android.view.View
import app.analytics.AnalyticsEvents
import app.cache.decode.HashHelper
import app.ui.binding.SettingsBinding
import app.util2.ActivityUtils
import com.android.call.color.app.fragments.setting_call.SettingCallFragment

/**
 * The type values map to preference keys as follows: 0 is dialpad_beeps, 1 is
 * hide_dialpad_numbers, 2 is group_subsequent_calls, 3 is always_show_fullscreen, 4 is
 * incoming_call_vibration, 5 is show_call_confirmation and 6 is dialpad_vibration.
 */
class SettingToggleListener(
    private val binding: SettingsBinding,
    private val fragment: SettingCallFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // toggle() runs before the preference write, so the stored value is whatever
                // isChecked() reports after the flip, and it matches what the screen shows.
                binding.dialpadBeepsToggle.toggle()
                // Every branch sends the same "click" action and differs only in the event
                // constant. The event is sent even when the write below is skipped.
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.DIALPAD_BEEPS
                )
                // context is null once the fragment is detached. In that case getConfig is never
                // called and nothing is stored, although the switch has already flipped and the
                // event has been sent.
                val config = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "dialpad_beeps",
                        binding.dialpadBeepsToggle.isChecked()
                    )
                }
            }
            1 -> {
                binding.hideDialpadNumbersToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.HIDE_DIALPAD_NUMBERS
                )
                val config2 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config2?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "hide_dialpad_numbers",
                        binding.hideDialpadNumbersToggle.isChecked()
                    )
                }
            }
            2 -> {
                binding.groupSubsequentCallsToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.GROUP_SUBSEQUENT_CALLS
                )
                val config3 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config3?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "group_subsequent_calls",
                        binding.groupSubsequentCallsToggle.isChecked()
                    )
                }
            }
            3 -> {
                binding.alwaysShowFullscreenToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.ALWAYS_SHOW_FULLSCREEN
                )
                val config4 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config4?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "always_show_fullscreen",
                        binding.alwaysShowFullscreenToggle.isChecked()
                    )
                }
            }
            4 -> {
                binding.incomingCallVibrationToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.INCOMING_CALL_VIBRATION
                )
                val config5 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config5?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "incoming_call_vibration",
                        binding.incomingCallVibrationToggle.isChecked()
                    )
                }
            }
            5 -> {
                binding.showCallConfirmationToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.SHOW_CALL_CONFIRMATION
                )
                val config6 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config6?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "show_call_confirmation",
                        binding.showCallConfirmationToggle.isChecked()
                    )
                }
            }
            6 -> {
                binding.dialpadVibrationToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.DIALPAD_VIBRATION
                )
                val config7 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                // DialpadTouchListener and DialpadRepeatRunnable read this same key with a default
                // of true, so dialpad keys vibrate until this branch first writes false.
                config7?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "dialpad_vibration",
                        binding.dialpadVibrationToggle.isChecked()
                    )
                }
            }
            else -> {
                // This default branch handles type 7 and every other value not matched above, such
                // as -1 or 8, so all of them write start_name_with_surname.
                binding.startNameWithSurnameToggle.toggle()
                fragment.pushActionEvent(
                    "click",
                    AnalyticsEvents.START_NAME_WITH_SURNAME
                )
                val config8 = fragment.context?.let {
                    ActivityUtils.getConfig(
                        it
                    )
                }
                config8?.let { baseConfig ->
                    HashHelper.putBooleanPref(
                        baseConfig.prefs,
                        "start_name_with_surname",
                        binding.startNameWithSurnameToggle.isChecked()
                    )
                }
            }
        }
    }
}
