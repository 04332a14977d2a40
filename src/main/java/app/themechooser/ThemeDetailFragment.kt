/*
 * Shows one theme's preview page: the wallpaper as a still image or video, the accept and decline
 * button images, and an avatar. The ThemeDetail arrives as the theme_detail parcelable argument,
 * is read in onCreate and is written back when state is saved. onViewCreated fills the views from
 * that object. showImagePreview and showVideoPreview switch between the image and video views, so
 * exactly one of the two is visible after either call.
 */
package app.themechooser

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.BaseBindingFragment
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ui.binding.ItemChooseThemeBinding
import com.android.call.color.commons.data.entities.WallpaperType
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R

internal class ThemeDetailFragment : BaseBindingFragment<ItemChooseThemeBinding>() {  
    /**
     * Null until onCreate reads the arguments. It stays null when no theme_detail was passed, and
     * then onViewCreated fills nothing.
     */
    private var themeDetail: ThemeDetail? = null

    override fun getLayoutId(): Int {
        return R.layout.item_choose_theme
    }

    override fun getScreen(): String {
        return "item_choose_theme"
    }

    fun showImagePreview() {
        binding.imPreview.setVisible()
        binding.videoView.setGone()
    }

    fun showVideoPreview() {
        binding.imPreview.setGone()
        binding.videoView.setVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists from API 33 (TIRAMISU); older versions use the
        // untyped one. The value comes from the fragment arguments, which the framework keeps
        // across recreation, not from savedInstanceState.
        themeDetail = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments?.getParcelable("theme_detail", ThemeDetail::class.java)
            else -> arguments?.getParcelable("theme_detail")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("theme_detail", themeDetail)
        outState.putInt("position", 0)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemChooseThemeBinding {
        // attachToParent is false because the fragment system adds the returned view itself; the
        // inflated binding is also stored in the binding field.
        return ItemChooseThemeBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        themeDetail?.apply {
            wallpaper?.let {
                // Only IMAGE, VIDEO and GIF change the preview; any other type leaves both views
                // as the layout defines them.
                when (it.wallpaperType) {
                    WallpaperType.IMAGE -> {
                        showImagePreview()
                        it.displayToImage(binding.imPreview)
                    }

                    WallpaperType.VIDEO -> {
                        // A video wallpaper with no imageUrl falls back to the image view. With an
                        // imageUrl it is loaded into the video view and then shown.
                        if (null == it.imageUrl) {
                            showImagePreview()
                            it.displayToImage(binding.imPreview)
                        } else {
                            it.displayToVideoView(binding.videoView)
                            showVideoPreview()
                        }
                    }

                    // GIF only switches to the video view; nothing is loaded into it here.
                    WallpaperType.GIF -> {
                        showVideoPreview()
                    }

                    else -> {}
                }
            }
            // Button and avatar images are set independently of the wallpaper, whenever each is
            // non-null.
            button?.let {
                it.displayAcceptToImage(binding.icCallAccept)
                it.displayDeclineToImage(binding.iconCallCancel)
            }

            avatar?.let {
                it.displayToImage(binding.icAvatar)
            }
        }
    }
}
