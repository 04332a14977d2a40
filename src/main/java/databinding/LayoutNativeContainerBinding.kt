package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of layout_native_container: the loading placeholder and the frame the native ad goes in. */
class LayoutNativeContainerBinding(
    private val rootView: FrameLayout,
    val shimmerLayout: ViewBinding,
    val adFrame: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): LayoutNativeContainerBinding {
            val shimmer = root.findViewById<View>(R.id.shimmer_layout)!!
            return LayoutNativeContainerBinding(root as FrameLayout, ViewBinding { shimmer }, root.findViewById(R.id.ad_frame)!!)
        }
    }
}
