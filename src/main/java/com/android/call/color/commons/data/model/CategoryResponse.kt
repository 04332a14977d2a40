package com.android.call.color.commons.data.model

import com.android.call.color.commons.data.entities.CategoryEntity
import com.google.gson.annotations.SerializedName

/** Category of a catalog item as the server sends it. */
data class CategoryResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("image_thumb")
    val imageThumb: String?,
    @SerializedName("weight")
    val weight: Int?,
) {
    fun toEntity(): CategoryEntity =
        CategoryEntity(id ?: 0, name, description, imageUrl, imageThumb, weight)

    /** [toEntity] under the name the call buttons use. */
    fun toCategoryEntity(): CategoryEntity = toEntity()
}
