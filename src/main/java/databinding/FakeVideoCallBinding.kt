package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView

/** The views of fake_video_call: back, the offline prompt, the native ad and the list of fake callers. */
class FakeVideoCallBinding(
    private val rootView: View,
    val ivBack: View,
    val networkSettings: NetworkSettingsBinding,
    val nativeContainer: NativeContainerBinding,
    val rvData: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FakeVideoCallBinding {
            val root = inflater.inflate(R.layout.fake_video_call, null, false)
            val network = root.findViewById<View>(R.id.network_settings)!!
            val native = root.findViewById<View>(R.id.native_container)!!
            return FakeVideoCallBinding(
                root,
                root.findViewById(R.id.iv_back)!!,
                NetworkSettingsBinding(network, network.findViewById(R.id.btn_net_work_setting)!!),
                NativeContainerBinding(native, native.findViewById(R.id.native_view)!!, native.findViewById(R.id.shimmer_container)!!),
                root.findViewById(R.id.rv_data)!!,
            )
        }
    }
}

/** The offline prompt: its text and the button to the phone's network settings. */
class NetworkSettingsBinding(private val rootView: View, val btnNetWorkSetting: Button) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A native ad's place: the ad view, and the shimmer shown while it loads. */
class NativeContainerBinding(
    private val rootView: View,
    val nativeView: NativeAdView,
    val shimmerContainer: ShimmerFrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
