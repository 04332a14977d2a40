/*
 * A flow collector whose kind selects what each emitted value drives. Kind 0 applies a theme from
 * a UiState to an incoming call screen, and kind 1 feeds a UiState's list to the suggestion
 * adapter. Any other kind forwards the raw value to a suspend lambda held in target. Each branch
 * casts target and value, so a wrong type throws ClassCastException on emit.
 */
package app.ui

import com.android.call.color.app.activities.CallActivity
import com.android.call.color.commons.data.entities.WallpaperType
import com.android.call.color.app.fragments.suggest_theme.SuggestThemeAdapter
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.helpers.MediaFileHelper

import app.viewmodel.UiState
import app.ads.view.setGone
import app.ads.view.setVisible

import kotlinx.coroutines.flow.FlowCollector

class ThemeFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CallActivity
                val state = value as UiState
                // A null theme leaves the call screen unchanged.
                val theme = state.data as ThemeDetail?
                if (theme != null) {
                    when (theme.wallpaper?.wallpaperType) {
                        WallpaperType.VIDEO -> {
                            activity.binding.videoView.setVisible()
                            activity.binding.bgView.setGone()
                            // A VIDEO wallpaper without imageUrl falls back to the image loader;
                            // IMAGE, other types and a null wallpaper also use it.
                            if (theme.wallpaper?.imageUrl != null) {
                                theme.wallpaper?.displayToVideoView(activity.binding.videoView, true)
                            } else {
                                activity.loadImageWallpaperCall(theme)
                            }
                        }
                        WallpaperType.IMAGE -> activity.loadImageWallpaperCall(theme)
                        else -> activity.loadImageWallpaperCall(theme)
                    }
                    theme.button?.displayAcceptToImage(activity.binding.callAccept)
                    theme.button?.displayDeclineToImage(activity.binding.callDecline)

                    val avatarThemeId = theme.avatar?.avatarId
                    val avatarThemeFileName = theme.avatar?.avatarFileName
                    // Both the avatar id and the file name are needed. If the helper returns null,
                    // the animation source becomes null.
                    if (avatarThemeFileName != null && avatarThemeId != null) {
                        val avatarFile = MediaFileHelper.getAvatarFile(avatarThemeId, avatarThemeFileName)
                        activity.avatarCallAnimationSrc = avatarFile?.path
                    }
                }
            }
            1 -> {
                val adapter = target as SuggestThemeAdapter
                val state = value as UiState
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(state.data as List<ThemeDetail>?)
            }
            else -> (target as suspend (Any?) -> Unit).invoke(value)
        }
    }
}
