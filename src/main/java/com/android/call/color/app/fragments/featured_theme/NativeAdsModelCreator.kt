/*
 * Makes a NativeAdsModel from a Parcel without reading it, always with a null ad, so a restored
 * slot shows the shimmer placeholder.
 */
package com.android.call.color.app.fragments.featured_theme

import android.os.Parcel
import android.os.Parcelable

class NativeAdsModelCreator:Parcelable.Creator<FeaturedThemeModel.NativeAdsModel> {
    override fun createFromParcel(source: Parcel): FeaturedThemeModel.NativeAdsModel = FeaturedThemeModel.NativeAdsModel(null)

    override fun newArray(size: Int): Array<FeaturedThemeModel.NativeAdsModel?> = arrayOfNulls(size)
}
