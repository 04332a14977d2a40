/*
 * Runs when a dialpad key stays pressed for the activity's long-press timeout.
 * DialpadTouchListener posts it on ACTION_DOWN and removes it if the finger lifts, cancels or
 * leaves the key first. On '0' it types '+' and vibrates when dialpad_vibration (default true)
 * allows it, and on other keys it may dial a speed dial entry.
 */
package app.ui

import android.view.View
import app.ads.view.performHapticFeedback
import app.util2.ActivityUtils
import app.util2.AppHelpers
import com.android.call.color.app.activities.DialpadActivity

class DialpadRepeatRunnable(
    private val activity: DialpadActivity,
    private val view: View,
    private val key: Char
) : Runnable {
    override fun run() {
        if (key == '0') {
            activity.onKeyLongClick(view)
            val dialpadInput = activity.getBinding().dialpadInput
            AppHelpers.dispatchDialpadKey(dialpadInput, '+')
            if (ActivityUtils.getConfig(activity).prefs.getBoolean("dialpad_vibration", true) && view != null) {
                view.performHapticFeedback()
            }
        } else {
            // key must be a decimal digit, because digitToInt throws IllegalArgumentException for
            // characters such as '*' or '#'.
            val digitToInt = key.digitToInt()
            val dialpadInput = activity.getBinding().dialpadInput
            // a long press on the only typed digit calls its speed dial number
            val handled = if (AppHelpers.getTrimmedText(dialpadInput).length == 1) {
                // A length of 1 means the input holds only the digit that ACTION_DOWN typed. For
                // example, key '3' with input "3" looks up the entry whose id is 3.
                val speedDial = activity.speedDialValues.firstOrNull { speedDialValue ->
                    speedDialValue.id == digitToInt
                }
                if (speedDial != null && speedDial.isValid()) {
                    activity.initCall(-1, speedDial.number)
                    true
                } else {
                    false
                }
            } else {
                false
            }
            if (handled) {
                activity.stopDialpadTone(key)
                activity.onKeyLongClick(view)
            }
        }
    }
}
