package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.RingtoneEntity
import com.google.gson.annotations.SerializedName

/** A ringtone as the catalog server sends it. */
data class RingtoneResponse(
    @SerializedName("id")
    val ringtoneId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sound_url")
    val soundUrl: String?,
    @SerializedName("image_thumb")
    val imageThumb: String?,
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
    @SerializedName("updated_at")
    val updatedAt: Long?,
) {
    /** currentSelected is the stored active flag; a new ringtone starts inactive and locked. */
    fun toEntity(
        downloaded: Boolean = false,
        currentSelected: Boolean = false,
        unlock: Boolean = false,
        lastActiveTime: Long? = null,
    ): RingtoneEntity = RingtoneEntity(
        ringtoneId = ringtoneId ?: 0,
        name = name,
        soundUrl = soundUrl,
        imageThumb = imageThumb,
        category = category?.toEntity(),
        entityType = entityType ?: "FIX",
        price = price,
        weight = weight,
        version = version,
        isNew = isNew ?: false,
        downloaded = downloaded,
        isActive = currentSelected,
        lastActiveTime = lastActiveTime,
        isReward = isReward ?: false,
        unlock = unlock,
    )
}
