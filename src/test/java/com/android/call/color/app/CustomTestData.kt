package com.android.call.color.app

import android.os.Looper
import com.android.call.color.commons.data.model.ThemeDetail
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import remote.toThemeDetail
import java.time.Duration

/** Stores the catalog's themes [ids] with their parts, as the sync stores them; returns the first. */
fun App.storeThemes(vararg ids: Int): ThemeDetail = runBlocking {
    val c = appComponent
    val details = c.apiService.getThemesByIds(ids.toList())!!.data!!.map { ThemeDetail.toThemeDetail(it) }
    for (d in details) {
        c.database.themeDao().insertTheme(d.theme)
        c.database.wallpaperDao().insert(d.wallpaper!!)
        c.database.avatarDao().insert(d.avatar!!)
        c.database.buttonCallDao().insert(d.button!!)
        c.database.ringtoneDao().insert(d.ringtone!!)
    }
    details.first()
}

/** Runs the app's clock and main looper (background work takes real time) until [done], for at most 10 s. */
fun awaitUi(what: String, done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue(what, done())
}
