/*
 * Holds typed references to the views of an already inflated custom-theme screen, found once by
 * bind from a given root. bind first finds the roots of the two groups, then wraps each with its
 * child views into CustomLayout and SaveButton. rvButton is kept as a field and is also passed to
 * RemoveAdsHolder. Every lookup must succeed, so a missing id or a view of the wrong class throws
 * while binding.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import binding.RemoveAdsHolder
import com.callerscreen.colorphone.themes.callflash.R

/** The views of fragment_custom_theme_new: the theme's preview, the parts to change and the save button. */
class CustomThemeBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val imPreview: ImageView,
    val videoView: VideoView,
    val icCallAccept: ImageView,
    val iconCallCancel: ImageView,
    val icPreview: ImageView,
    val icVolume: ImageView,
    val rvButton: RecyclerView,
    val customLayout: CustomLayout,
    val btnSave: SaveButton,
) : RemoveAdsHolder(rvButton) {
    override fun getRoot(): View = rootView

    /** The four parts to change. */
    class CustomLayout(val root: View, val customAvatar: View, val customButton: View, val customRingtone: View, val customBackground: View)

    /** The save bar: its button (also its label) and the progress shown while saving. */
    class SaveButton(val root: View, val contentLayout: View, val downloadProgress: View) {
        val buttonSave: View get() = contentLayout
        /**
         * This is the same view as buttonSave, and the cast runs on every read, so it throws
         * ClassCastException if content_layout is not a TextView.
         */
        val textSave: TextView get() = contentLayout as TextView
    }

    val layoutSave: SaveButton get() = btnSave

    companion object {
        @JvmStatic
        fun bind(root: View): CustomThemeBinding {
            // Every lookup starts at root, so child ids such as custom_avatar take the first match
            // anywhere under root, not only under their group. T is inferred from the constructor
            // parameter each result fills.
            fun <T : View> v(id: Int): T = root.findViewById(id)!!
            val custom = v<View>(R.id.custom_layout)
            val save = v<View>(R.id.btn_save)
            return CustomThemeBinding(
                root, v(R.id.toolbar), v(R.id.im_preview), v(R.id.video_view), v(R.id.ic_call_accept),
                v(R.id.icon_call_cancel), v(R.id.ic_preview), v(R.id.ic_volume), v(R.id.rv_button),
                CustomLayout(custom, v(R.id.custom_avatar), v(R.id.custom_button), v(R.id.custom_ringtone), v(R.id.custom_background)),
                SaveButton(save, v(R.id.content_layout), v(R.id.download_progress)),
            )
        }
    }
}
