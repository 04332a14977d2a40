package com.android.call.color.app

import app.prefs.PreferenceStore
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import remote.toThemeDetail

/**
 * The database and PreferenceStore are process-wide singletons that outlive a test's app: empties
 * them so a test starts from a first install's stores.
 */
fun App.emptyStores() {
    runBlocking(Dispatchers.IO) { appComponent.database.clearAllTables() }
    PreferenceStore.getInstance().prefs.edit().clear().commit()
}

/** Theme [id] as the catalog lists it, stored with its parts as the sync stores them: nothing downloaded. */
suspend fun App.storeListedTheme(id: Int): ThemeDetail {
    val c = appComponent
    val listed = ThemeDetail.toThemeDetail(c.apiService.getThemesByIds(listOf(id))!!.data!!.single())
    c.database.themeDao().insertTheme(listed.theme)
    c.database.wallpaperDao().insert(listed.wallpaper!!)
    c.database.avatarDao().insert(listed.avatar!!)
    c.database.buttonCallDao().insert(listed.button!!)
    c.database.ringtoneDao().insert(listed.ringtone!!)
    return c.themeRepository.getThemesByIds(listOf(id)).single()
}
