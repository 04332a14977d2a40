/*
 * Drives one dialpad key through a touch. On press it types the key at once, vibrates if
 * dialpad_vibration (default true) allows it, and starts the key tone. For long-press keys it also
 * schedules a DialpadRepeatRunnable after the activity's long-press timeout. Leaving the key,
 * lifting the finger or cancelling stops the tone and drops the pending runnable.
 */
package app.ui

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.ads.view.performHapticFeedback
import app.util2.ActivityUtils
import app.util2.AppHelpers
import com.android.call.color.app.activities.DialpadActivity
import kotlin.math.roundToInt

class DialpadTouchListener(
    private val activity: DialpadActivity,
    private val key: Char,
    private val keyView: RelativeLayout,
    private val hasLongPress: Boolean
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action

        when (action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                val dialpadInput = activity.getBinding().dialpadInput
                AppHelpers.dispatchDialpadKey(dialpadInput, key)
                if (ActivityUtils.getConfig(activity).prefs.getBoolean("dialpad_vibration", true) && keyView != null) keyView.performHapticFeedback()
                activity.startDialpadTone(key)
                if (hasLongPress) {
                    val handler = activity.longPressHandler
                    // All keys share this handler through the activity, and the null token removes
                    // every pending callback and message on it. As a result, a new press cancels
                    // any older long press, and at most one stays pending.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(DialpadRepeatRunnable(activity, keyView, key), activity.longPressTimeout)
                }
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                // the finger left the key's visible area
                val isInside = if (event.rawX.isNaN() || event.rawY.isNaN()) { false } else {
                    // The rect is in screen coordinates, which match rawX and rawY. NaN
                    // coordinates skip this check and count as outside.
                    val rect = android.graphics.Rect()
                    keyView.getGlobalVisibleRect(rect)
                    rect.contains(event.rawX.roundToInt(), event.rawY.roundToInt())
                }
                if (!isInside) {
                    activity.stopDialpadTone(key)
                    if (hasLongPress) {
                        activity.longPressHandler.removeCallbacksAndMessages(null)
                    }
                }
            }
            android.view.MotionEvent.ACTION_CANCEL, android.view.MotionEvent.ACTION_UP -> {
                activity.stopDialpadTone(key)
                if (hasLongPress) {
                    activity.longPressHandler.removeCallbacksAndMessages(null)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false
    }
}
