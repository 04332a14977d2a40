package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.WallpaperEntity
import com.google.gson.annotations.SerializedName

/** A wallpaper as the catalog server sends it. */
data class WallpaperResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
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
    @SerializedName("version_id")
    val versionId: Long?,
) {
    /** isDefault is the stored downloaded flag; a new item starts not downloaded, inactive and locked. */
    fun toEntity(
        isDefault: Boolean = false,
        isActive: Boolean = false,
        unlock: Boolean = false,
        lastActiveTime: Long? = null,
    ): WallpaperEntity = WallpaperEntity.makeWallpaperResponse(this, isDefault, isActive, unlock, lastActiveTime)
}
