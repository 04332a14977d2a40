/*
 * inflate builds the screen from activity_start_page, looks up each of the nine views once and
 * passes them with the root into the constructor; getRoot returns that root for the caller to
 * attach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.android.call.color.commons.views.PageIndicatorView
import com.callerscreen.colorphone.themes.callflash.R

/** The views of activity_start_page: the intro pager, its dots, Next and the two ad slots. */
class ActivityStartPageBinding(
    private val rootView: View,
    val viewPager: ViewPager2,
    val indicator: PageIndicatorView,
    val nextBtn: TextView,
    val loadingView: View,
    val adsLayout: View,
    val adFrame: View,
    val body: FrameLayout,
    val adFrame2: View,
    val callToAction: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The intro pager under the name the Next button's listener uses. */
    val shimmerOverView: ViewPager2 get() = viewPager

    /**
     * JvmStatic lets Java callers write ActivityStartPageBinding.inflate(inflater).
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityStartPageBinding {
            val root = inflater.inflate(R.layout.activity_start_page, null, false)
            // Each !! makes a missing id fail at once with NullPointerException. The view type is
            // taken from the constructor parameter, so a view of another class in the layout
            // throws ClassCastException here.
            return ActivityStartPageBinding(
                root,
                root.findViewById(R.id.view_pager)!!,
                root.findViewById(R.id.indicator)!!,
                root.findViewById(R.id.next_btn)!!,
                root.findViewById(R.id.loading_view)!!,
                root.findViewById(R.id.ads_layout)!!,
                root.findViewById(R.id.ad_frame)!!,
                root.findViewById(R.id.body)!!,
                root.findViewById(R.id.ad_frame_2)!!,
                root.findViewById(R.id.call_to_action)!!,
            )
        }
    }
}
