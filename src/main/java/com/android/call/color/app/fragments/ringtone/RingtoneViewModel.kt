/*
 * Exposes the repository's ringtones as a UI state flow, the ringtone chosen by the caller from
 * saved state, and the load state of one native ad. loadNative moves nativeAdState through LOADING
 * to LOAD_SUCCESS or LOAD_FAILED. nativeAdVisible follows that state and turns true only on
 * success.
 */
package com.android.call.color.app.fragments.ringtone

import ads.AdsHelper
import app.ads6.InterstitialController
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.repositories.RingtoneRepository
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.toUiFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

@HiltViewModel
class RingtoneViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val adsHelper: AdsHelper,
    ringtoneRepository: RingtoneRepository,
    private val adsService: InterstitialController
) : BaseStateViewModel() {

    val ringtones: StateFlow<UiState> =
        ringtoneRepository.allRingtones.map { it }.toUiFlow().toStateFlow(UiState(State.INIT))
    /**
     * Falls back to makeRingtoneDefault() when "ringtone_choose" is absent, so the value is never
     * null.
     */
    val ringtone: RingtoneEntity =
        savedStateHandle.get<RingtoneEntity>("ringtone_choose") ?: RingtoneEntity.makeRingtoneDefault()


    val nativeAdState = MutableStateFlow(UiState())

    val nativeAdVisible = nativeAdState.map { it.state == State.LOAD_SUCCESS }.toStateFlow(false)

    private var loadStartTime: Long = 0L

    fun loadNative(placement: String) {
        viewModelScope.launch {
            nativeAdState.value = UiState(State.LOADING)
            loadStartTime = System.currentTimeMillis()
            val adLoaded =
                adsHelper.loadNativeAd(placement, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            if (adLoaded != null) {
                // A successful load is posted at once, with no minimum wait.
                nativeAdState.value = UiState(State.LOAD_SUCCESS, adLoaded)
            } else {
                // A failure is held until at least 2000 ms after the load began, so LOADING lasts
                // at least two seconds. For example, a failure after 500 ms waits another 1500 ms
                // before LOAD_FAILED is posted.
                val costTime = System.currentTimeMillis() - loadStartTime
                val minTime = 2000
                if (costTime < minTime) {
                    delay(minTime - costTime)
                }
                nativeAdState.value = UiState(State.LOAD_FAILED)
            }
        }
    }
}
