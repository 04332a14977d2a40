package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.AvatarEntity
import com.google.gson.annotations.SerializedName

/**
 * An avatar as the catalog server sends it. Callers read it both as properties and through the
 * accessor functions below.
 */
data class AvatarResponse(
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
) {
    fun id(): Long? = id
    fun name(): String? = name
    fun imageUrl(): String? = imageUrl
    fun imageThumb(): String? = imageThumb
    fun type(): String? = type
    fun entityType(): String? = entityType
    fun category(): CategoryResponse? = category
    fun price(): Int? = price
    fun weight(): Int? = weight
    fun version(): Int? = version
    @JvmName("isNewValue")
    fun isNew(): Boolean? = isNew
    @JvmName("isRewardValue")
    fun isReward(): Boolean? = isReward

    /** isDefault is the stored downloaded flag; a new item starts not downloaded, inactive and locked. */
    fun toEntity(
        isDefault: Boolean = false,
        isActive: Boolean = false,
        unlock: Boolean = false,
        lastActiveTime: Long? = null,
    ): AvatarEntity = AvatarEntity.makeAvatarResponse(this, isDefault, isActive, unlock, lastActiveTime)
}
