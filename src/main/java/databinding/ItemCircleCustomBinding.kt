/*
 * Inflates item_circle_custom and holds its single icon view, which must exist and be an
 * ImageView, or inflate throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of item_circle_custom: a round button with its icon. */
class ItemCircleCustomBinding(private val rootView: View, val icCustom: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCircleCustomBinding {
            // With attachToParent true and a non-null parent, root is that parent, not the item.
            val root = inflater.inflate(R.layout.item_circle_custom, parent, attachToParent)
            return ItemCircleCustomBinding(root, root.findViewById(R.id.ic_custom)!!)
        }
    }
}
