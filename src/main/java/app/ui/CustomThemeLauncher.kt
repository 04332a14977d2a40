/*
 * Starts the custom call theme screen with the theme to edit. Every variant puts the ThemeDetail
 * under "theme_custom" in a Bundle attached to the intent. The avatar, wallpaper and button
 * variants each add one more parcelable under a key naming the part being customized, and always
 * start the screen directly. Only startCustomTheme can route through an ActivityResultLauncher, so
 * that the caller receives a result.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.ThemeDetail

object CustomThemeLauncher {
    fun startCustomTheme(
        context: Context?,
        themeDetail: ThemeDetail,
        accessible: ActivityResultLauncher<Intent>?,
    ) {
        val intent = Intent(context, CallColorCustomActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("theme_custom", themeDetail)
        intent.putExtras(bundle)
        // With a launcher, the result comes back to the callback it was registered with. Without
        // one, the screen is started plainly and its result is not returned to the caller.
        if (accessible != null) {
            accessible.launch(intent)
        } else {
            context?.startActivity(intent)
        }
    }

    fun startCustomAvatar(
        context: FragmentActivity?,
        themeDetail: ThemeDetail,
        avatarEntity: AvatarEntity,
    ) {
        val intent = Intent(context, CallColorCustomActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("theme_custom", themeDetail)
        // Only this key differs among the three part-specific launchers; "avatar_custom",
        // "wallpaper_custom" and "button_custom" are each set by exactly one of them.
        bundle.putParcelable("avatar_custom", avatarEntity)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    fun startCustomWallpaper(
        context: FragmentActivity?,
        themeDetail: ThemeDetail,
        wallpaperEntity: WallpaperEntity,
    ) {
        val intent = Intent(context, CallColorCustomActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("theme_custom", themeDetail)
        bundle.putParcelable("wallpaper_custom", wallpaperEntity)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    fun startCustomButton(
        context: FragmentActivity?,
        themeDetail: ThemeDetail,
        buttonCallEntity: ButtonCallEntity,
    ) {
        val intent = Intent(context, CallColorCustomActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("theme_custom", themeDetail)
        bundle.putParcelable("button_custom", buttonCallEntity)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }
}
