/*
 * Opens the custom theme editor over stored themes before each test and checks that the button and
 * avatar pickers hand their choice back to CustomThemeFragment's view model. top() is the fragment
 * the editor shows, and theme() reads the ThemeDetail its view model holds. The avatar test plays
 * both the phone's image picker and the crop screen through Robolectric shadows and feeds each
 * result back to the editor. The fixed screen size and native graphics mode mean the bitmaps are
 * really drawn and decoded, so the cropped size can be checked.
 */
package com.android.call.color.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui.CustomThemeLauncher
import com.android.call.color.app.activities.CallColorCustomActivity
import com.android.call.color.app.fragments.button_call.ButtonCallFragment
import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment
import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarFragment
import com.android.call.color.commons.data.entities.EntityType
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 4.4 and 4.5: the button and avatar pickers hand their choice back to the custom theme screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersTest {
    @get:Rule
    val catalog = CatalogRule()
    private val app get() = catalog.app
    private lateinit var editor: CallColorCustomActivity

    @Before
    fun openTheEditor() {
        val theme = app.storeThemes(1, 2)
        // editor is set here before every test and read by all the helpers below.
        editor = openEditor { CustomThemeLauncher.startCustomTheme(it, theme, null) }
    }

    private fun top() = editor.shown()

    private fun tap(id: Int, index: Int = 0) = tap(editor, id, index)

    /**
     * The cast fails if another fragment is on top, so the waits check top() is
     * CustomThemeFragment first and && skips theme() otherwise.
     */
    private fun theme() = (top() as CustomThemeFragment).viewModel.themeData.value.data as ThemeDetail?

    @Test
    fun theButtonPickerHandsTheButtonBack() {
        tap(R.id.custom_button)
        // The wait also requires the picker's list to hold its two rows before one is tapped.
        awaitUi("the button picker") { top() is ButtonCallFragment && editor.findViewById<RecyclerView>(R.id.recycle_list)?.childCount == 2 }
        // Row index 1 is the second button, whose btnId 2 is expected in the theme.
        tap(R.id.recycle_list, 1)
        tap(R.id.apply)
        awaitUi("button 2 in the theme") { top() is CustomThemeFragment && theme()?.button?.btnId == 2 }
    }

    @Test
    fun aGalleryPictureIsCroppedIntoTheAvatar() {
        tap(R.id.custom_avatar)
        // The avatar list has to hold its three rows before the gallery icon is tapped.
        awaitUi("the avatar picker") { top() is ThemeAvatarFragment && editor.findViewById<RecyclerView>(R.id.rv_avatar)?.childCount == 3 }
        tap(R.id.iv_gallery)
        // The phone's picker hands back a 400 x 300 picture.
        val picture = File(app.cacheDir, "picked.png")
        // A 400 by 300 red PNG is written at full quality into the app's cache to stand in for the
        // picked file.
        picture.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker's result carries the file's URI as its data, as ACTION_PICK returns.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        awaitUi("the crop screen") { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(editor).nextStartedActivityForResult
        // The real UCropActivity runs on the editor's crop intent, and its result code and intent
        // are passed back as the editor's result.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        awaitUi("the cropped avatar in the theme") { top() is CustomThemeFragment && theme()?.avatar?.avatarEntityType == EntityType.CUSTOM }
        val cropped = BitmapFactory.decodeFile(Uri.parse(theme()!!.avatar!!.imageUrl).path)
        // A 400 by 300 picture cropped to a square gives 300 by 300, the size of its shorter side.
        assertEquals("a square of the picture's height", listOf(300, 300), listOf(cropped.width, cropped.height))
    }
}
