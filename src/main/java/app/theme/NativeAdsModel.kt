package app.theme

import app.viewmodel.UiState
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Kind 1 marks ad rows. The ad is null until a UiState is supplied.
 */
data class NativeAdsModel(
    val ad: UiState<NativeAd>? = null
) : ListItem(1)
