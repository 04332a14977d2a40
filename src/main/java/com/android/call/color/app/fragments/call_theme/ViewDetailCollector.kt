package com.android.call.color.app.fragments.call_theme

import app.billing.AppBillingClient
import app.viewmodel.UiState
import com.android.call.color.commons.data.entities.WallpaperType
import com.android.call.color.commons.data.model.ThemeDetail

/**
 * Shows the theme the detail screen follows: its wallpaper (image or video), avatar and call
 * buttons, and the main button's state from what the database says of it.
 */
class ViewDetailCollector(private val fragment: CallThemeHomeFragment) {
    suspend fun invoke(uiState: UiState) {
        val theme = uiState.data as ThemeDetail? ?: return
        val binding = fragment.binding
        theme.wallpaper?.let {
            if (it.wallpaperType == WallpaperType.VIDEO && it.imageUrl != null) {
                fragment.showVideo()
                it.displayToVideoView(binding.layoutVideo.video, true)
            } else {
                fragment.showWallpaper()
                it.displayToImage(binding.imPreview)
            }
        }
        theme.avatar?.displayToImage(binding.icAvatar)
        theme.button?.displayAcceptToImage(binding.icCallAccept)
        theme.button?.displayDeclineToImage(binding.iconCallCancel)

        // A running download keeps its progress until it reports its end.
        if (fragment.viewModel.buttonStateView.value == ButtonState.DOWNLOADING) return
        val locked = theme.theme.isReward && !theme.theme.unlock && !AppBillingClient.getInstance().hasActivePurchase()
        fragment.viewModel.setButtonState(
            when {
                locked -> ButtonState.SHOW_ADS
                theme.theme.isActive -> ButtonState.ADDED
                theme.theme.downloaded -> ButtonState.DOWNLOADED
                else -> ButtonState.DEFAULT
            }
        )
    }
}

/** The detail screen's theme collector (ViewDetailCollector) as the screen hands it over. */
fun setViewDetail(fragment: CallThemeHomeFragment): suspend (UiState) -> Unit = { ViewDetailCollector(fragment).invoke(it) }
