/*
 * Rebuilds a FeaturedModel from a Parcel by reading its ThemeDetail through the parcelize creator
 * and wrapping it; newArray returns an array of nulls.
 */
package com.android.call.color.app.fragments.featured_theme

import android.os.Parcel
import android.os.Parcelable
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.parcelize.parcelableCreator

class FeaturedModelCreator:Parcelable.Creator<FeaturedThemeModel.FeaturedModel> {
    override fun createFromParcel(source: Parcel): FeaturedThemeModel.FeaturedModel {
        // The ThemeDetail is the only data read from the parcel.
        return FeaturedThemeModel.FeaturedModel(parcelableCreator<ThemeDetail>().createFromParcel(source))
    }

    override fun newArray(size: Int): Array<FeaturedThemeModel.FeaturedModel?>  = arrayOfNulls(size)
}
