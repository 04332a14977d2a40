/*
 * Builds the fake call screen's binding: inflate creates the whole view tree from dummy_call,
 * finds each child by its id and packs the results into a DummyCallBinding whose root the caller
 * then puts on screen. All references are fixed when it is built, so they stay valid as long as
 * that tree is in use.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBinding
import com.ads.control.ads.bannerAds.BannerAdsView
import com.callerscreen.colorphone.themes.callflash.R

/** The views of dummy_call: the fake call's ringing, ongoing and ended states and its banner. */
class DummyCallBinding(
    private val rootView: View,
    val bgView: ImageView,
    val videoView: VideoView,
    val viewFinder: PreviewView,
    val overlay: View,
    val callerAvatar: ImageView,
    val callerNameLabel: TextView,
    val callStatusLabel: TextView,
    val duration: TextView,
    val incomingCallHolder: View,
    val callDecline: View,
    val callAccept: View,
    val ongoingCallHolder: View,
    val endCallVideo: View,
    val icClose: View,
    val returnCall: View,
    val adContainer: View,
    val adsBanner: BannerAdsView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DummyCallBinding {
            // With a null parent and attachToParent false, the root gets no layout params from a
            // parent and is not attached to anything, so the caller must add it to a window or
            // container itself.
            val root = inflater.inflate(R.layout.dummy_call, null, false)
            // Each lookup is forced non-null with !!, so a layout missing any of these ids fails
            // here with a NullPointerException rather than later when the view is used; the
            // arguments are positional and must follow the constructor's order.
            return DummyCallBinding(
                root,
                root.findViewById(R.id.bg_view)!!,
                root.findViewById(R.id.video_view)!!,
                root.findViewById(R.id.view_finder)!!,
                root.findViewById(R.id.overlay)!!,
                root.findViewById(R.id.caller_avatar)!!,
                root.findViewById(R.id.caller_name_label)!!,
                root.findViewById(R.id.call_status_label)!!,
                root.findViewById(R.id.duration)!!,
                root.findViewById(R.id.incoming_call_holder)!!,
                root.findViewById(R.id.call_decline)!!,
                root.findViewById(R.id.call_accept)!!,
                root.findViewById(R.id.ongoing_call_holder)!!,
                root.findViewById(R.id.end_call_video)!!,
                root.findViewById(R.id.ic_close)!!,
                root.findViewById(R.id.return_call)!!,
                root.findViewById(R.id.ad_container)!!,
                root.findViewById(R.id.ads_banner)!!,
            )
        }
    }
}
