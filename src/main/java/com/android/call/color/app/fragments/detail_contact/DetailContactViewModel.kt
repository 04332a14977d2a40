package com.android.call.color.app.fragments.detail_contact

import app.ads6.InterstitialController
import ads.AdsHelper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.models.contacts.ContactDetail
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

/**
 * Restores the contact and call list from the saved-state handle; a missing key leaves that flow
 * null.
 */
class DetailContactViewModel(
    savedStateHandle: SavedStateHandle,
    private val adsHelper: AdsHelper,
    val adsService: InterstitialController
) : BaseStateViewModel() {
    val contactState: MutableStateFlow<ContactDetail?> = MutableStateFlow(null)
    val callIdsState: MutableStateFlow<ArrayList<DetailCallModel>?> = MutableStateFlow(null)
    var lastLoadTime: Long = 0

    init {
        val contact = savedStateHandle.get<ContactDetail>("contact_key")
        if (contact != null) {
            contactState.value = contact
        }
        val callIds = savedStateHandle.get<ArrayList<DetailCallModel>>("call_ids")
        if (callIds != null) {
            callIdsState.value = callIds
        }
    }

    private val nativeAdState = MutableStateFlow(UiState<NativeAd>())

    /**
     * True only while the native ad request is in flight; starts as false.
     */
    val uiState = nativeAdState.map { it.state == State.LOADING }.toStateFlow(false)


    fun loadNative(adsUnitId: String) {
        viewModelScope.launch {
            nativeAdState.value = UiState<NativeAd>(State.LOADING)
            // Stamped before the request so the two-second minimum counts from the start of
            // loading.
            lastLoadTime = System.currentTimeMillis()
            val nativeAdOrNull =
                adsHelper.loadNativeAd(adsUnitId, "ca-app-pub-0000000000000000/0000000000")
            if (nativeAdOrNull != null) {
                nativeAdState.value = UiState<NativeAd>(State.LOAD_SUCCESS, nativeAdOrNull)
                // A successful load is reported at once, with no minimum wait.
                return@launch
            }

            // keep the loading state for at least two seconds before reporting the failure
            val timeElapsed = System.currentTimeMillis() - lastLoadTime
            // Example: a failure after 500 ms waits 1500 ms more; a failure after 2500 ms is
            // reported at once.
            if (timeElapsed < 2000) {
                delay(2000 - timeElapsed)
            }
            nativeAdState.value = UiState<NativeAd>(State.LOAD_FAILED)
        }
    }

}
