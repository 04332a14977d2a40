/*
 * Pairs one category with its list of featured rows and makes the pair Parcelable by hand.
 * writeToParcel writes the category, then a row count, then each row. CREATOR reads them back in
 * exactly that order, so the two methods must change together.
 */
package com.android.call.color.app.fragments.featured_theme

import android.os.Parcel
import android.os.Parcelable
import com.android.call.color.commons.data.entities.CategoryEntity

data class FeaturedThemeData(val category: CategoryEntity, val themeDetails: List<FeaturedThemeModel>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        category.writeToParcel(dest, flags)
        // The count comes before the rows so createFromParcel knows how many rows to read back.
        dest.writeInt(themeDetails.size)
        themeDetails.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeaturedThemeData> {
        override fun createFromParcel(parcel: Parcel): FeaturedThemeData {
            return FeaturedThemeData(CategoryEntity.CREATOR.createFromParcel(parcel), ArrayList<FeaturedThemeModel>().also {
                var size = parcel.readInt()
                while (size > 0) {
                    // The !! throws if a row reads back as null.
                    it.add(parcel.readParcelable<FeaturedThemeModel>(FeaturedThemeModel::class.java.classLoader)!!)
                    --size
                }
            })
        }

        override fun newArray(size: Int): Array<FeaturedThemeData?> {
            return Array(size) { null }
        }
    }
}
