/*
 * Glide target that ends the dialog's loading state. Whichever callback fires, the close button
 * becomes fully visible, the loading text is hidden and the window background is set to the
 * drawable Glide hands over.
 */
package app.prodialog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BackgroundLoadTarget(
    private val closeButton: View,
    private val loadingView: TextView,
    private val window: Window
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        closeButton.alpha = 1f
        loadingView.visibility = View.GONE
        window.setBackgroundDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        closeButton.alpha = 1f
        loadingView.visibility = View.GONE
        // The placeholder may be null, which leaves the window with no background drawable.
        window.setBackgroundDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        closeButton.alpha = 1f
        loadingView.visibility = View.GONE
        window.setBackgroundDrawable(errorDrawable)
    }
}
