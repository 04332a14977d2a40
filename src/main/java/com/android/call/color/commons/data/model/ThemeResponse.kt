package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.ThemeEntity
import com.google.gson.annotations.SerializedName

/**
 * A theme with its parts, as the catalog server sends it and as bundled in assets/intro/data.json.
 */
data class ThemeResponse(
    @SerializedName("id")
    val themeId: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_thumb")
    val imageThumb: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("entity_type")
    val entityType: String?,
    @SerializedName("category")
    val category: CategoryResponse?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("version")
    val version: Int?,
    @SerializedName("is_new")
    val isNew: Boolean?,
    @SerializedName("is_reward")
    val isReward: Boolean?,
    @SerializedName("updated_time")
    val updatedTime: Long?,
    @SerializedName("wallpaper")
    val wallpaper: WallpaperResponse?,
    @SerializedName("avatar")
    val avatar: AvatarResponse?,
    @SerializedName("button")
    val button: ButtonCallResponse?,
    @SerializedName("ringtone")
    val ringtone: RingtoneResponse?,
) {
    /** The themes row for this theme; a missing part is stored as id -1. */
    fun toEntity(
        downloaded: Boolean,
        isActive: Boolean,
        isUnlock: Boolean,
        lastActiveTime: Long?,
    ): ThemeEntity = ThemeEntity(
        themeId = themeId,
        name = name,
        imageThumb = imageThumb,
        avatarId = avatar?.id ?: -1L,
        wallpaperId = wallpaper?.id ?: -1L,
        btnId = button?.btnId ?: -1,
        ringtoneId = ringtone?.ringtoneId ?: -1,
        type = type,
        entityType = entityType ?: "FIX",
        category = category?.toEntity(),
        price = price,
        weight = weight,
        version = version,
        isNew = isNew ?: false,
        downloaded = downloaded,
        isActive = isActive,
        lastActiveTime = lastActiveTime,
        updatedTime = updatedTime,
        isReward = isReward ?: false,
        unlock = isUnlock,
    )
}
