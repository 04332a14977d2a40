package com.android.call.color.app.fragments.welcome

import ads.AdsHelper
import androidx.lifecycle.viewModelScope
import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.model.ThemeResponse
import com.android.call.color.commons.data.repositories.ThemeRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.BaseStateViewModel
import app.viewmodel.UiState

/**
 * Supplies the theme list for the welcome theme picker and runs the download of the chosen theme,
 * publishing progress through state flows that the UI collects.
 */
class StartChooseThemeViewModel(
    adsHelper: AdsHelper, private val repository: ThemeRepository,
) : BaseStateViewModel() {

    /**
     * Stays empty until loadTheme fills it once; loadTheme skips loading if it already has items.
     */
    val themes: MutableStateFlow<List<ThemeDetail>> = MutableStateFlow(emptyList())

    val themeList = this.themes.asStateFlow()

    /**
     * Moves INIT to DOWNLOADING when downloadTheme starts, then to DOWNLOAD_SUCCESS or
     * DOWNLOAD_FAIL once downloadInBackground ends.
     */
    val downloadState: MutableStateFlow<DownloadThemeState> =
        MutableStateFlow(DownloadThemeState.INIT)

    val progress: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        App.instance
        // Runs once per view model instance, so the list is built at construction.
        loadTheme()
        MutableStateFlow(UiState(null, 3)).map { it.data != null }.toStateFlow(false)
    }

    /**
     * DOWNLOADING is set before the switch to the IO dispatcher, so the UI sees it at once; the
     * returned Job lets the caller cancel.
     */
    fun downloadTheme(theme: ThemeDetail?) = viewModelScope.launch {
        downloadState.value = DownloadThemeState.DOWNLOADING
        withContext(Dispatchers.IO) {
            downloadInBackground(theme)
        }
    }

    private suspend fun downloadInBackground(theme: ThemeDetail?) {
        // Copies the theme and its inner theme with the same four ids; a null theme gives a null
        // copy.
        val themeCopy = theme?.copy(
            theme = theme.theme.copy(
                wallpaperId = theme.theme.wallpaperId,
                avatarId = theme.theme.avatarId,
                btnId = theme.theme.btnId,
                ringtoneId = theme.theme.ringtoneId,
            )
        )
        val themeDownload = repository.downloadTheme(themeCopy, TypeQuery.IS_SAVE)
        if (themeDownload != null) {
            // The active theme changes only when the download returned a theme.
            repository.updateActiveTheme(themeDownload.theme.themeId)
        }
        val result =
            if (themeDownload != null) DownloadThemeState.DOWNLOAD_SUCCESS else DownloadThemeState.DOWNLOAD_FAIL
        // Holds the result for two seconds whether the download succeeded or failed.
        delay(2 * 1000L)
        // The state is written back on the main dispatcher.
        withContext(Dispatchers.Main) {
            downloadState.value = result
        }
    }

    private fun loadTheme() {
        viewModelScope.launch {
            val currentApp = App.instance
            val themeInstalled = ArrayList<ThemeDetail>()
            // Takes every ThemeDetail from the app's listeners, then clears the whole list,
            // including any non-theme entries, so these themes are consumed only once.
            themeInstalled.addAll(currentApp.listeners.filterIsInstance<ThemeDetail>())
            currentApp.listeners.clear()

            if (this@StartChooseThemeViewModel.themes.value.isEmpty()) {
                val mutable = themeInstalled.toMutableList()
                if (mutable.isEmpty()) {
                    // Falls back to the bundled intro JSON only when no themes were handed over.
                    val data = App.instance.assets.open("intro/data.json").bufferedReader()
                        .use { it.readText() }
                    var tempList: List<ThemeResponse>
                    try {
                        tempList = Gson().fromJson(data, object : TypeToken<List<ThemeResponse>>() {}.type)
                    } catch (e: Exception) {
                        // A parse failure yields an empty list, so the picker shows nothing
                        // instead of crashing.
                        tempList = emptyList()
                    }
                    mutable.addAll(tempList.map { ThemeDetail.fromResponse(it) })
                }
                if (mutable.size > 1) {
                    // Put the last item in front and the first item at the end so the list wraps around.
                    val last = mutable.last()
                    val first = mutable.first()
                    mutable.add(0, last)
                    mutable.add(first)
                }
                this@StartChooseThemeViewModel.themes.value = mutable
            }
        }
    }
}
