/*
 * Reads up to four entities (avatar, call button, ringtone and wallpaper) from a fragment result
 * bundle. Each one that is present is pushed into the matching view model state. requestKey is
 * ignored, so every result reaching this handler is treated the same way. Each entry is handled on
 * its own: a missing entry reads as null and leaves its state untouched, so a bundle carrying only
 * a ringtone changes only ringtoneState.
 */
package com.android.call.color.app.fragments.custom_theme

import android.os.Build
import android.os.Bundle
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import compat.ParcelableReader

class CustomThemeFragmentFragmentResultHandle(val fragment: CustomThemeFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {

        // On API 33 and above, entries come through ParcelableReader. Below that, they are read
        // with the untyped getParcelable under fixed keys such as bundle_key_avatar.
        val avatar = if (Build.VERSION.SDK_INT >= 33) ParcelableReader.getAvatar(bundle) as AvatarEntity? else bundle.getParcelable<AvatarEntity>("bundle_key_avatar")
        avatar?.let {
            fragment.viewModel.avatarState.value = it
        }

        val buttonCall = if (Build.VERSION.SDK_INT >= 33) ParcelableReader.getButtonCall(bundle) as ButtonCallEntity? else bundle.getParcelable<ButtonCallEntity>("bundle_key_icon_call")
        buttonCall?.let {
            fragment.viewModel.buttonCallState.value = it
        }

        val ringtone = if (Build.VERSION.SDK_INT >= 33) ParcelableReader.getRingtone(bundle) as RingtoneEntity? else bundle.getParcelable<RingtoneEntity>("bundle_key_ringtone")
        ringtone?.let {
            fragment.viewModel.ringtoneState.value = it
        }

        val entity = if (Build.VERSION.SDK_INT >= 33) ParcelableReader.getWallpaper(bundle) as WallpaperEntity? else bundle.getParcelable<WallpaperEntity>("bundle_key_background")
        entity?.let {
            fragment.viewModel.wallpaperState.value = it
        }

    }
}
