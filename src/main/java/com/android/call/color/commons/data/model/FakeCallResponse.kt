/*
 * Holds a fake caller parsed by Gson from the server's keys, with the server's id landing in btnId
 * and every field nullable. toEntity builds a FakeCallEntity with
 * FakeCallEntity.makeFakeCallResponse, adding the download, active, unlock and last-active state
 * that this response has no fields for.
 */
package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.FakeCallEntity
import com.google.gson.annotations.SerializedName

/** A fake caller as the catalog server sends it. */
data class FakeCallResponse(
    @SerializedName("id")
    val btnId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("image_thumb")
    val imageThumb: String?,
    @SerializedName("anim_type")
    val animType: String?,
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
    val updateAt: Long?,
) {
    /**
     * The defaults describe a fresh item: not downloaded, inactive, locked, with no last-active
     * time.
     */
    fun toEntity(
        downloaded: Boolean = false,
        isActive: Boolean = false,
        isUnlock: Boolean = false,
        lastActiveTime: Long? = null,
    ): FakeCallEntity = FakeCallEntity.makeFakeCallResponse(this, downloaded, isActive, isUnlock, lastActiveTime)
}
