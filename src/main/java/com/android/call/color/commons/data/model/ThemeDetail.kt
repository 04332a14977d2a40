/*
 * Bundles a theme with its optional wallpaper, ringtone, button and avatar into one Parcelable
 * value that Gson fills from the matching JSON keys. The wallpaper and avatar can be replaced
 * after construction.
 */
package com.android.call.color.commons.data.model

import android.os.Parcelable
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.entities.EntityType
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.entities.ThemeEntity
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeDetail(
    @SerializedName("theme")
    val theme: ThemeEntity,
    @SerializedName("wallpaper")
    var wallpaper: WallpaperEntity?,
    @SerializedName("ringtone")
    val ringtone: RingtoneEntity?,
    @SerializedName("button")
    val button: ButtonCallEntity?,
    @SerializedName("avatar")
    var avatar: AvatarEntity?,
) : Parcelable {

    /**
     * Recomputed from theme.themeStyle on every read and has no backing field, so parcelling and
     * equals leave it out.
     */
    val isFixTheme: Boolean
        get() = theme.themeStyle == EntityType.FIX

    companion object
}
