/*
 * Tracks splash-screen readiness by combining a cache-loading flag and a theme-setup flag into one
 * state flow, logging the milliseconds elapsed since the view model was created. loadCacheData and
 * loadInitData each set their flag on the main dispatcher when they finish. loadInitData takes the
 * intro themes from the local repository first and tries the API when that result is incomplete
 * and the device is online. It uses a bundled asset as the fallback, then publishes the chosen
 * themes into the shared App.instance.listeners list before setting its flag.
 */
package com.android.call.color.app.models

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseStateViewModel
import com.android.call.color.app.App
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.model.ThemeResponse
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.android.call.color.commons.extensions.getLaunchCount
import com.android.call.color.commons.utilities.networks.NetworkMonitor
import com.google.gson.Gson
import core.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.audio.ThemeListTypeToken
import app.prefs.PreferenceStore
import remote.toThemeDetail
import service.ApiService
import service.DownloadService
import app.analytics.Logger2
import utils.RemoteConfigs

class RoutingViewModel(
    val themeRepository: ThemeRepository,
    val apiService: ApiService,
    val downloadService: DownloadService,
    val networkMonitor: NetworkMonitor
) : BaseStateViewModel() {
    /**
     * Set by loadCacheData; one of the inputs combined into uiState.
     */
    val loadingState = MutableStateFlow(false)
    /**
     * Set true by loadInitData once themes are published or the intro setup is skipped.
     */
    val initThemesState = MutableStateFlow(false)
    /**
     * Baseline for the elapsed-time values written to the debug logs.
     */
    val startTime = System.currentTimeMillis()

    // state flow
    val uiState = combine(
        loadingState,
        MutableStateFlow(false),
        initThemesState,
    ) { loadingData, configAd, initThemes ->
        if (loadingData)
            // Each log runs on every emission while its flag is true, so the same timing can
            // appear more than once.
            Logger2.logDebug( " Loading done: ${System.currentTimeMillis() - startTime}")
        if (configAd)
            Logger2.logDebug( "configAd done: ${System.currentTimeMillis() - startTime}")
        if (initThemes)
            Logger2.logDebug( "initThemes done: ${System.currentTimeMillis() - startTime}")
        // Readiness needs every combined flag to be true at the same time.
        loadingData && configAd && initThemes
    } toStateFlow false


    /**
     * Marks cached loading as finished by setting loadingState on the main dispatcher from inside
     * an IO coroutine.
     */
    fun loadCacheData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.Main) {
                loadingState.value = true
            }
        }

    }

    fun loadInitData(context: Context) {
        val initialized = PreferenceStore.getInstance().get<Boolean>("key_started_screen")
        Logger2.logDebug("loadInitData -- ${initialized}:  ${System.currentTimeMillis() - startTime}")
        // Skips theme setup when the started-screen preference is set or this is a later launch,
        // for example a launch count of 2, and only signals readiness.
        if (initialized || context.getLaunchCount().count > 1) {
            viewModelScope.launch(Dispatchers.Main) {
                initThemesState.value = true
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Bundled fallback themes; a parse failure gives an empty list instead of stopping the
            // load.
            val jsonData = context.assets.open("intro/data.json").bufferedReader().use { it.readText() }
            val gson = Gson()
            val list = try {
                gson.fromJson(jsonData, ThemeListTypeToken().type) as List<ThemeResponse>
            } catch (e: Exception) {
                emptyList()
            }
            val listIds = RemoteConfigs.getRemoteIntList("introduction_theme_select")
            var items: List<ThemeDetail> = emptyList()
            try {
                var response =
                    themeRepository.getThemesByIds(listIds) ?: emptyList()
                // Treats a partial cache as incomplete, so 2 cached themes for 3 configured ids
                // still leads to the network check.
                if (response.isEmpty() || response.size < listIds.size) {
                    val hasNetwork = networkMonitor.context.getSystemService<ConnectivityManager>()
                        ?.run {
                            // Online means the active network reports internet capability; a
                            // missing ConnectivityManager or no active network counts as offline.
                            activeNetwork?.let { network -> getNetworkCapabilities(network) }?.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) ?: false
                        } ?: false
                    if (!hasNetwork) {
                        // result is discarded; the cached items are kept when offline
                        list.map {
                            ThemeDetail.toThemeDetail(it)
                        }
                    } else {
                        // A null API response or null data becomes an empty list, which sends the
                        // code to the bundled fallback below.
                        response = apiService.getThemesByIds(listIds)?.data?.map {
                            ThemeDetail.toThemeDetail(it)
                        } ?: emptyList()
                    }
                }
                items = if (response.isEmpty()) {
                    list.map {
                        ThemeDetail.toThemeDetail(it)
                    }
                } else {
                    // Starts media downloads for each selected theme and flags it as downloaded
                    // before the list is published.
                    for (item in response) {
                        val app = App.instance
                        item.wallpaper?.downloadWallpaper(app, downloadService)
                        item.button?.downloadButton()
                        item.avatar?.downloadAvatar(app, downloadService)
                        item.theme.isDownloaded = true
                    }
                    response
                }
            } catch (e: Exception) {
                // Any exception in the repository or API path falls back to the bundled themes.
                Logger2.logException("load init data: ", error = e)
                items = list.map {
                    ThemeDetail.toThemeDetail(it)
                }
            }
            val app = App.instance
            // Replaces the application-wide listeners list with the chosen themes instead of
            // appending to it.
            app.listeners.clear()
            app.listeners.addAll(items)
            viewModelScope.launch(Dispatchers.Main) {
                initThemesState.value = true
            }
        }
    }

}
