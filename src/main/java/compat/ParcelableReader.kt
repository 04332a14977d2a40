/*
 * Each getter reads one typed Parcelable from the bundle under its fixed key through BundleCompat,
 * which picks the matching Bundle call for the running Android version. A key that is absent gives
 * null, so callers must handle null from any of the four.
 */
package compat

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.entities.WallpaperEntity

/** Reads the custom theme's picks from a picker's result (request key "request_key_custom"). */
object ParcelableReader {
    fun getAvatar(bundle: Bundle) = BundleCompat.getParcelable(bundle, "bundle_key_avatar", AvatarEntity::class.java)
    fun getButtonCall(bundle: Bundle) = BundleCompat.getParcelable(bundle, "bundle_key_icon_call", ButtonCallEntity::class.java)
    fun getRingtone(bundle: Bundle) = BundleCompat.getParcelable(bundle, "bundle_key_ringtone", RingtoneEntity::class.java)
    fun getWallpaper(bundle: Bundle) = BundleCompat.getParcelable(bundle, "bundle_key_background", WallpaperEntity::class.java)
}
