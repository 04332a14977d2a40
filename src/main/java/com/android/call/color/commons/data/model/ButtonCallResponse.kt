/*
 * Holds an accept/decline button pair parsed by Gson from the server's keys, with every field
 * nullable. toEntity builds a ButtonCallEntity through ButtonCallEntity.makeButtonResponse, adding
 * the download, active, unlock and last-active state that this response has no fields for.
 */
package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.google.gson.annotations.SerializedName

/** An accept/decline button pair as the catalog server sends it. */
data class ButtonCallResponse(
    @SerializedName("id")
    val btnId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("accept_image_url")
    val acceptImageUrl: String?,
    @SerializedName("decline_image_url")
    val declineImageUrl: String?,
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
     * Function form of btnId, for callers that read it as a call.
     */
    fun btnId(): Int? = btnId

    /**
     * The defaults describe a fresh item: not downloaded, inactive, locked, with no last-active
     * time.
     */
    fun toEntity(
        downloaded: Boolean = false,
        isActive: Boolean = false,
        isUnlock: Boolean = false,
        lastActiveTime: Long? = null,
    ): ButtonCallEntity = ButtonCallEntity.makeButtonResponse(this, downloaded, isActive, isUnlock, lastActiveTime)
}
