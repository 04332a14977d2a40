package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ads.control.ads.bannerAds.BannerAdsView
import com.android.call.color.commons.views.ItemCircleCustom
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import viewsupport.BindingBase

/** The views of fragment_call_theme_detail: the theme's preview, its main button and the banner. */
class FragmentCallThemeHomeBinding(
    private val rootLayout: ConstraintLayout,
    val adsBanner: BannerAdsView,
    val btnDownload: DownloadButton,
    val cvItemWallpaper: MaterialCardView,
    val icAvatar: ShapeableImageView,
    val icCallAccept: ImageView,
    val icEdit: ItemCircleCustom,
    val icVolume: ItemCircleCustom,
    val iconCallCancel: ImageView,
    val imPreview: ImageView,
    val layoutVideo: LayoutVideo,
    val toolbar: MaterialToolbar,
) : BindingBase {
    override fun getRoot(): View = rootLayout

    /** The main button under the name the button-state collector uses. */
    val downloadSection: DownloadButton get() = btnDownload

    /** The volume icon under the name the ringtone click uses. */
    val ringtoneIcon: ItemCircleCustom get() = icVolume

    /** The views of layout_download_button: the progress, the reward icon and the label. */
    class DownloadButton(
        val root: ConstraintLayout,
        val downloadProgress: ProgressBar,
        val icReward: ImageView,
        val downloadText: TextView,
    ) {
        /** The button's layout under the name the detail screen's enable/disable use. */
        val primaryView: ConstraintLayout get() = root
    }

    /** The views of layout_theme_video: the card that plays a video wallpaper. */
    class LayoutVideo(val root: MaterialCardView, val video: VideoView)
}
