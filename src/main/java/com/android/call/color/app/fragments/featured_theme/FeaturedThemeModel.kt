/*
 * Defines the sealed row type for the featured list, where each subclass fixes its view type: 0
 * for a theme row and 1 for a native ad row. A theme row parcels only its ThemeDetail. An ad row
 * writes nothing and is rebuilt with a null ad, so ad state is lost across a parcel round trip.
 */
package com.android.call.color.app.fragments.featured_theme

import android.os.Parcel
import android.os.Parcelable
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.parcelize.parcelableCreator
import app.viewmodel.UiState

sealed class FeaturedThemeModel(val viewType: Int) : Parcelable {
    data class FeaturedModel(val themeDetail: ThemeDetail) : FeaturedThemeModel(0) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            themeDetail.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<FeaturedModel> {
            override fun createFromParcel(parcel: Parcel): FeaturedModel {
                // Must read exactly what ThemeDetail.writeToParcel wrote in writeToParcel above.
                return FeaturedModel(parcelableCreator<ThemeDetail>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FeaturedModel?> {
                return Array(size) { null }
            }
        }
    }

    data class NativeAdsModel(val ad: UiState? = null) : FeaturedThemeModel(1) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object CREATOR : Parcelable.Creator<NativeAdsModel> {
            override fun createFromParcel(parcel: Parcel): NativeAdsModel {
                // Nothing was written for this row, so nothing is read and the ad is always null.
                return NativeAdsModel()
            }

            override fun newArray(size: Int): Array<NativeAdsModel?> {
                return Array(size) { null }
            }
        }
    }
}
