/*
 * View binding for item_fake_call. inflate loads the layout under the given parent, looks up the
 * picture and name views by id, and wraps them together with the inflated root.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_fake_call: a fake caller's picture and name. */
class ItemFakeCallBinding(private val rootView: View, val ivImage: ImageView, val tvText: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFakeCallBinding {
            val root = inflater.inflate(R.layout.item_fake_call, parent, attachToParent)
            // A missing id throws NullPointerException from !! here, at inflation, rather than
            // later when the view is used.
            return ItemFakeCallBinding(root, root.findViewById(R.id.iv_image)!!, root.findViewById(R.id.tv_text)!!)
        }
    }
}
