/*
 * Long-press handler chosen by listenerId: 0 sends '+' to a CallActivity's dialpad, any other id
 * clears a DialpadActivity's input. The cast fails if the activity type does not match; the press
 * is always consumed.
 */
package app.ui

import android.view.View
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.app.activities.DialpadActivity
import com.android.call.color.commons.activities.BaseActivity

class ActivityLongClickListener(val activity: BaseActivity, val listenerId: Int) :
    View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (listenerId) {
            0 -> (activity as CallActivity).dialpadPressed('+')
            else -> (activity as DialpadActivity).getBinding().dialpadInput.setText("")
        }
        return true
    }
}
