package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.AvatarItemEntity
import com.google.gson.annotations.SerializedName

/** A catalog topic as the server sends it. */
data class TopicResponse(
    @SerializedName("id")
    val topicId: Long,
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
    @SerializedName("updated_at")
    val updatedAt: Long?,
) {
    /** A new topic row; nothing is downloaded, active or unlocked yet. */
    fun toEntity(): AvatarItemEntity = toAvatarEntity(null)

    /** The topic row, keeping the downloaded, active and unlock flags of the stored row [old]. */
    fun toAvatarEntity(old: AvatarItemEntity?): AvatarItemEntity = AvatarItemEntity(
        topicId = topicId,
        name = name,
        imageUrl = imageUrl,
        imageThumb = imageThumb,
        type = type,
        entityType = entityType ?: "FIX",
        category = category?.toEntity(),
        price = price,
        weight = weight,
        version = version,
        isNew = isNew ?: false,
        downloaded = old?.downloaded ?: false,
        isActive = old?.isActive ?: false,
        lastActiveTime = old?.lastActiveTime,
        isReward = isReward ?: false,
        unlock = old?.unlock ?: false,
    )
}
