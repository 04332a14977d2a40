package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of suggest_themes_activity: the toolbar, the "you might like" title with its link to
 * the categories, the list, Done, the offline panel and the native ad card.
 */
class SuggestThemesActivityBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val title: Title,
    val suggestList: RecyclerView,
    val tvDone: TextView,
    val networkSettings: NetworkSettings,
    val nativeContainer: NativeContainer,
    val adsLayout: AdsLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The title row: its text and the link to the categories. */
    class Title(val tertiaryView: TextView, val primaryView: TextView)

    /** The offline panel and its network settings button. */
    class NetworkSettings(val root: View, val secondaryView: View)

    class NativeContainer(val root: View)

    /** The native ad card: its frame, the ad view and the placeholder shown while it loads. */
    class AdsLayout(val adFrame: View, val nativeView: NativeAdView, val shimmerContainer: ShimmerFrameLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SuggestThemesActivityBinding {
            val root = inflater.inflate(R.layout.suggest_themes_activity, null, false)
            val network = root.findViewById<View>(R.id.network_settings)!!
            val native = root.findViewById<View>(R.id.native_container)!!
            return SuggestThemesActivityBinding(
                root, root.findViewById(R.id.toolbar)!!,
                Title(root.findViewById(R.id.tv_title)!!, root.findViewById(R.id.tv_see_all)!!),
                root.findViewById(R.id.suggest_list)!!, root.findViewById(R.id.tv_done)!!,
                NetworkSettings(network, network.findViewById(R.id.btn_net_work_setting)!!),
                NativeContainer(native),
                AdsLayout(native.findViewById(R.id.ad_frame)!!, native.findViewById(R.id.native_view)!!,
                    native.findViewById(R.id.shimmer_container)!!),
            )
        }
    }
}
