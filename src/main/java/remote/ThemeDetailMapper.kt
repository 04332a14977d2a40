package remote

import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.model.ThemeResponse

/**
 * Builds a not-yet-downloaded ThemeDetail from a server (or bundled) theme: every part starts with
 * downloaded, active and unlock false.
 */
fun ThemeDetail.Companion.toThemeDetail(response: ThemeResponse): ThemeDetail = ThemeDetail(
    theme = response.toEntity(false, false, false, null),
    wallpaper = response.wallpaper?.let { WallpaperEntity.makeWallpaperResponse(it) },
    ringtone = response.ringtone?.toEntity(),
    button = response.button?.let { ButtonCallEntity.makeButtonResponse(it) },
    avatar = response.avatar?.let { AvatarEntity.makeAvatarResponse(it) },
)
