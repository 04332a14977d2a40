/*
 * Supplies the fake-call screen with three streams: network connectivity, the stored fake calls,
 * and the state of one native ad. The fake-call list comes from a Room query that watches the
 * fake_calls table, so it emits again whenever that table changes, and each result is wrapped in a
 * UiState. loadNative moves nativeAdState from LOADING to either LOAD_SUCCESS, carrying the ad, or
 * LOAD_FAILED. nativeAdVisible is derived from nativeAdState, so the screen only needs to observe
 * that one value.
 */
package com.android.call.color.app.activities.fake_call

import adhelper.AdsHelper
import app.ads6.InterstitialController
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.data.repositories.FakeCallRepository
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.android.call.color.commons.view_models.State
import com.android.call.color.commons.view_models.toState
import app.buttoncall.dao.FakeCallDaoImpl
import app.buttoncall.dao.FakeCallQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.analytics.AdsSetup
import androidx.room.RoomSQLiteQuery
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

class FakeCallViewModel(
    networkMonitor: NetworkMonitor,
    savedStateHandle: SavedStateHandle,
    themeRepository: ThemeRepository,
    val adsHelper: AdsHelper,
    fakeRepository: FakeCallRepository,
    val adsService: InterstitialController
) : BaseStateViewModel() {

    val networkConnected = networkMonitor.networkState.toStateFlow(
        false
    )

    init {
        // The chosen fake call is read from the saved state but not kept
        savedStateHandle.get<FakeCallEntity>("fake_call_choose")
    }

    val fakeCalls = run {
        val fakeCallDao = fakeRepository.fakeCallDao as FakeCallDaoImpl
        // The query has zero bound arguments, and ORDER BY fake_call_id DESC puts the highest id
        // first, so ids 1, 2 and 3 come out as 3, 2, 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM fake_calls ORDER BY fake_call_id DESC", 0)
        // Room re-runs the query when any table in the name array is invalidated, and the false
        // argument runs the query outside a transaction.
        CoroutinesRoom.createFlow(
                fakeCallDao.database,
                false,
                arrayOf("fake_calls"),
                FakeCallQuery(fakeCallDao, query, 0)
            ).toState().toStateFlow(
            UiState(
                state = State.INIT
            )
        )
    }

    val nativeAdState = MutableStateFlow(UiState())
    /**
     * This is true only while the latest state is LOAD_SUCCESS, so both LOADING and LOAD_FAILED
     * hide the ad.
     */
    val nativeAdVisible = nativeAdState.map { it.state == State.LOAD_SUCCESS }.toStateFlow(false)
    private var loadStartTime: Long = 0L
    /**
     * Each call starts its own coroutine in viewModelScope, and that coroutine is cancelled when
     * the view model is cleared.
     */
    fun loadNative(key: String) {
        viewModelScope.launch {
            nativeAdState.value = UiState(state = State.LOADING)
            loadStartTime = System.currentTimeMillis()
            val id = AdsSetup.getRemoteString(
                "ads_native_setting_id", "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx"
            )
            val adModel = adsHelper.loadNativeAd(key, id)
            // A null ad model counts as a failed load.
            if (adModel != null) {
                nativeAdState.value = UiState(state = State.LOAD_SUCCESS, data = adModel)
                return@launch
            }
            // Keep the loading state for at least two seconds before reporting the failure
            val loadedTime = System.currentTimeMillis() - loadStartTime
            // For example, a failure after 500 ms waits 1500 ms more before it is reported, while
            // a failure after 2500 ms is reported at once.
            if (loadedTime < 2000L) {
                delay(2000L - loadedTime)
            }
            nativeAdState.value = UiState(state = State.LOAD_FAILED)
        }
    }
}
