/*
 * Embeds a catalog category's six columns into the entity rows and carries them across parcels by
 * hand. writeToParcel and CREATOR must keep the same field order, and the nullable weight travels
 * as a presence flag followed by its value.
 */
package com.android.call.color.commons.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

/**
 * Category embedded in every catalog table (category_* columns). A row whose six category columns
 * are all NULL has no category.
 */
data class CategoryEntity(
    @ColumnInfo(name = "category_id")
    val categoryId: Int,
    @ColumnInfo(name = "category_name")
    val categoryName: String?,
    @ColumnInfo(name = "category_description")
    val categoryDescription: String?,
    @ColumnInfo(name = "category_image_url")
    val categoryImageUrl: String?,
    @ColumnInfo(name = "category_image_thumb")
    val categoryImageThumb: String?,
    @ColumnInfo(name = "category_weight")
    val categoryWeight: Int?,
) : Parcelable {
    val name: String? get() = categoryName
    /**
     * name and title both read categoryName, so they always agree.
     */
    val title: String? get() = categoryName
    val imageThumb: String? get() = categoryImageThumb

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        out.writeString(categoryName)
        out.writeString(categoryDescription)
        out.writeString(categoryImageUrl)
        out.writeString(categoryImageThumb)
        // A null weight writes only a 0 flag, while a weight of 5 writes two ints, 1 and then 5.
        if (categoryWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryWeight)
        }
    }

    companion object {
        /** Category given to parts the user makes (gallery photos, custom themes). */
        fun makeCategoryNew(): CategoryEntity =
            CategoryEntity(0, "new", null, null, null, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryEntity> = object : Parcelable.Creator<CategoryEntity> {
            // Named arguments are evaluated in source order, so the reads happen in the order
            // written above. The flag read for weight decides whether a second int is read.
            override fun createFromParcel(source: Parcel): CategoryEntity = CategoryEntity(
                categoryId = source.readInt(),
                categoryName = source.readString(),
                categoryDescription = source.readString(),
                categoryImageUrl = source.readString(),
                categoryImageThumb = source.readString(),
                categoryWeight = if (source.readInt() == 0) null else source.readInt(),
            )

            override fun newArray(size: Int): Array<CategoryEntity?> = arrayOfNulls(size)
        }
    }
}
