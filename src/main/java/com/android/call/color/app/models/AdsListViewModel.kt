package com.android.call.color.app.models

import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.view_models.State
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState
import x6.AdsHelper

abstract class AdsListViewModel(
    val slotCount: Int,
    val screen: String,
    val id: String,
    val adItemHelper: AdsHelper) : BaseStateViewModel() {

    /**
     * Starts with one LOADING state per slot, so a slotCount of 3 gives three LOADING entries.
     */
    val adsState = MutableStateFlow((1..slotCount).map { UiState(State.LOADING) })

    var loading = false

    fun destroyAds() {
        // Each NativeAd held by a slot is destroyed before the list is dropped.
        adsState.value.forEach { (it.data as NativeAd?)?.destroy() }
        adsState.value = emptyList()
    }

    fun loadAds(id: Int) {
       if(!loading){
           // Nothing to load once every slot already holds an ad
           val loadedCount = adsState.value.count { it.data != null }
           if (loadedCount != slotCount) {
               // Set before launching so repeat calls are ignored until it is cleared again.
               loading = true
               viewModelScope.launch {
                   loadAdsList(this@AdsListViewModel, id)
               }.invokeOnCompletion {
                   onLoadAdsListComplete(this@AdsListViewModel)
               }
           }
       }
    }

}

/**
 * Loads up to count native ads for the view model's screen into its empty slots, one after
 * another; a slot whose load fails is marked LOAD_FAILED.
 */
suspend fun loadAdsList(viewModel: AdsListViewModel, count: Int) {
    var left = count
    for (index in viewModel.adsState.value.indices) {
        if (left <= 0) return
        if (viewModel.adsState.value.getOrNull(index)?.data != null) continue
        left--
        val ad = viewModel.adItemHelper.loadNativeAd(viewModel.screen, viewModel.id)
        val slots = viewModel.adsState.value.toMutableList()
        if (index >= slots.size) return
        slots[index] = if (ad != null) UiState(State.LOAD_SUCCESS, ad) else UiState(State.LOAD_FAILED)
        viewModel.adsState.value = slots
    }
}

/** The list load is over, so the next loadAds call may start another. */
fun onLoadAdsListComplete(viewModel: AdsListViewModel) {
    viewModel.loading = false
}
