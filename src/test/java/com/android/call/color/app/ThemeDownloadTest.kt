/*
 * Downloads one stored catalog theme through the theme repository and checks the result. The theme
 * and its four parts must be flagged downloaded and the theme must not be activated. Each part
 * needs a non-empty folder under files/downloaded, and the downloaded-themes list must hold only
 * that theme.
 */
package com.android.call.color.app

import com.android.call.color.commons.data.entities.TypeQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 16.2: downloading a theme fetches its parts from the catalog server and marks it downloaded. */
@RunWith(RobolectricTestRunner::class)
class ThemeDownloadTest {
    @get:Rule
    val catalog = CatalogRule()
    private val app get() = catalog.app

    @Test
    fun downloadingAThemeStoresItsPartsAndMarksItDownloaded() = runBlocking {
        val c = app.appComponent
        // storeListedTheme stores the listing and its parts with nothing downloaded, so the flag
        // starts false.
        val stored = app.storeListedTheme(4)
        assertFalse(stored.theme.downloaded)

        val done = c.themeRepository.downloadThemeDetail(stored, TypeQuery.IS_DOWNLOAD).first()!!
        assertEquals(4L, done.theme.themeId)
        assertTrue(done.theme.downloaded)
        assertFalse("downloading does not apply the theme", done.theme.isActive)
        assertTrue(done.wallpaper!!.downloaded && done.avatar!!.downloaded && done.button!!.downloaded && done.ringtone!!.downloaded)
        val root = File(app.filesDir, "downloaded")
        for (part in listOf("wallpaper", "avatar", "button", "ringtone")) {
            // Each part lands in downloaded/<part>/<themeId>, here for example
            // downloaded/ringtone/4.
            assertTrue(part, File(root, "$part/4").list()!!.isNotEmpty())
        }
        assertEquals(listOf(4L), c.themeRepository.getDownloadedThemes().first().map { it.theme.themeId })
    }
}
