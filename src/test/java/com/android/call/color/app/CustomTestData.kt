package com.android.call.color.app

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import catalog.CatalogServer
import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.app.activities.HomeActivity
import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.toThemeDetail
import java.time.Duration

/** Empties the app's stores and runs the catalog server stand-in on a free port for each test. */
open class CatalogRule : ExternalResource() {
    lateinit var server: CatalogServer
    val app get() = RuntimeEnvironment.getApplication() as App

    override fun before() {
        app.emptyStores()
        server = CatalogServer.start(0)
        System.setProperty("catalog.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("catalog.base.url")
    }
}

/** Opens the custom theme screen as [launch] does from a screen of the app; waits for the editor. */
fun openEditor(launch: (HomeActivity) -> Unit): CallColorCustomActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    launch(home)
    val editor = Robolectric.buildActivity(CallColorCustomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    awaitUi("the custom theme screen") { editor.shown() is CustomThemeFragment }
    return editor
}

/** The screen of the custom theme's navigation on top. */
fun CallColorCustomActivity.shown(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment

/** Taps the view [id] (the [index]-th row of a list) once the app's clock lets a new tap count. */
fun tap(activity: Activity, id: Int, index: Int = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val view = activity.findViewById<View>(id)!!
    (if (view is RecyclerView) view.getChildAt(index) else view).performClick()
}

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
