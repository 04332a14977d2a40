/*
 * On long press, shows an image's content description as a toast and skips null or empty text.
 * Returning true consumes the press even when nothing is shown.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import com.android.call.color.app.activities.CallActivity
import com.android.call.color.commons.extensions.showToast

class ContentDescriptionLongClickListener(val imageView: ImageView, val activity: CallActivity) :
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        if (!imageView.contentDescription.isNullOrEmpty()) {
            activity.showToast(0, imageView.contentDescription.toString())
        }
        return true
    }
}
