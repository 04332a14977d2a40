/*
 * Helpers for building file names and SQL-style placeholder lists, writing and reading bitmaps,
 * formatting durations, picking text colours, sending dialpad keys, guarding ad sessions and
 * counting or sizing document trees. The start-page methods share one counter:
 * markStartPageFinished raises "start_page_count" in the "language" preferences, and
 * shouldShowStartPage compares that counter with a remote-config limit. buildNativeAdConfig fills
 * a builder from theme resources and remote-config flags, then copies every builder field into a
 * NativeAdConfig in order. Everything lives in a single object, so callers need no instance.
 */
package app.util2

import mirevel.AdManager
import mirevel.RemoteConfigHelper
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews
import app.ads.view.TimedCallbackRunnable
import app.analytics.Logger2
import callbacks.ClickAction
import com.android.call.color.commons.views.MyEditText
import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeType
import com.callerscreen.colorphone.themes.callflash.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import noads.model.c_2
import androidx.appcompat.widget.AppCompatEditText
import androidx.documentfile.provider.DocumentFile
import bj.a1_2
import bj.o0_2
import com.iab.omid.library.adsession.AdSession
import y.b_2
import l8.e_2
import nativeconfig.NativeAdConfig

object AppHelpers {
    fun toJpgFileName(imageUrl: String): String {
        return imageUrl.replace(" ", "_") + ".jpg"
    }

    fun toPngFileName(imageUrl: String): String {
        return imageUrl.replace(" ", "_") + ".png"
    }

    /**
     * The number is turned into text, so for example 42 becomes "42.mp4".
     */
    fun toMp4FileName(videoUrl: Long): String {
        return videoUrl.toString().replace(" ", "_") + ".mp4"
    }

    var uiModeManager: UiModeManager? = null
    var uiModeManagerBackup: UiModeManager? = null
    fun parseInteger(value: String) : Int {
        // toInt throws NumberFormatException for text that is not a whole number, such as "" or
        // "1.5".
        return value.toString().toInt()
    }

    fun toGifFileName(gifUrl: Long): String {
        return gifUrl.toString().replace(" ", "_") + ".gif"
    }

    fun requireNonEmpty(value: String?, message: String) {
        require(!TextUtils.isEmpty(value)) { message }
    }

    fun requireNonNullWithMessage(value: Any?, message: String) {
        requireNotNull(value) { message }
    }

    @JvmStatic
    fun invokeCallbackDelayed(number: Int, delay: Long, callback: ClickAction) {
        callback.invoke(number)
        if (number == 0) return
        Handler(Looper.getMainLooper())
            .postDelayed(TimedCallbackRunnable(number, delay, callback), delay)
    }

    /**
     * Commas go only between marks, so count 3 appends "?,?,?" and count 0 or less appends
     * nothing.
     */
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }

    /**
     * Unlike appendPlaceholders, every mark is followed by a comma, so size 3 gives "?,?,?," and
     * size 0 gives "".
     */
    fun buildPlaceholders(size: Int): String {
        val s = StringBuilder()
        for (i in 1..size) {
            s.append("?,")
        }
        return s.toString()
    }

    fun prefixLastUriSegment(path: String, prefix: String): String? {
        // Null when the parsed URI has no path segment; otherwise, for example, "a/b/c.png" with
        // prefix "x_" gives "x_c.png".
        return Uri.parse(path).lastPathSegment?.let { prefix + it }
    }

    fun setTextView(view: RemoteViews, id: Int, text: String) {
        view.setTextViewText(id, text)
    }

    fun setViewVisible(view: RemoteViews, id: Int, visible: Boolean) {
        view.setViewVisibility(id, if (visible) View.VISIBLE else View.GONE)
    }

    fun markStartPageFinished(context: Context) {
        // The analytics call is wrapped so that a failure there still lets the counter below be
        // raised.
        try {
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("finish_start_page", "true")
        } catch (ignored: Exception) {
        }
        val count = getLanguagePrefs(context).getInt("start_page_count", 0)
        // The count is read first and written back plus one; apply saves it in the background.
        val languagePrefs = getLanguagePrefs(context).edit()
        languagePrefs.putInt("start_page_count", count + 1).apply()
    }

    fun shouldShowStartPage(context: Context): Boolean {
        val count = getLanguagePrefs(context).getInt("start_page_count", 0)
        val max = RemoteConfigHelper.getInstance()
            .getLong(1, "max_start_page_count")
        // The limit is raised to at least 1, so even a remote value of 0 shows the page once:
        // count 0 gives 0 < 1 and true, while count 1 gives false.
        return count < max.coerceAtLeast(1)
    }

    fun defaultCornerRadius(): c_2 {
        return c_2(5f)
    }

    fun buildNativeAdConfig(context: Context): NativeAdConfig {
        // The ad may take at most 38% of the screen height, so a 2000-pixel-high screen gives 760.
        val dimenMax = (0.38f * context.resources.displayMetrics.heightPixels).toInt()

        val type =
            if (RemoteConfigHelper.getInstance().getBoolean("show_medium_native_start")) NativeType.MEDIUM
            else NativeType.LARGE
        val builder = e_2()
        builder.g = context.resources.getDimensionPixelSize(R.dimen.native_medium_radius)
        builder.d = context.getColor(R.color.inverseBackground5)
        builder.j = true
        builder.i = true
        builder.c = context.getColor(R.color.contentSecondary)
        builder.b = context.getColor(R.color.contentPrimary)
        builder.f = dimenMax
        builder.k = R.layout.native_view_custome_start_page

        builder.a = type

        builder.l = context.getColor(R.color.secondary)

        builder.e = context.getColor(R.color.contentBrand)
        builder.m = context.getColor(R.color.white)
        builder.h = FailedNativeType.SHOW_CROSS
        // A failed ad keeps SHOW_CROSS only when the "no_ads_model" config is non-empty or debug
        // is enabled; otherwise it switches to GONE.
        val b =
            RemoteConfigHelper.getInstance().getString("no_ads_model").isNotEmpty() || AdManager.getInstance().debugEnabled
        if (!b) {
            builder.h = FailedNativeType.GONE
        }
        builder.o = defaultCornerRadius()
        // Fields a to o are passed by position; n is never assigned in this method.
        return NativeAdConfig(
            builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h,
            builder.i, builder.j, builder.k, builder.l, builder.m, builder.n, builder.o
        )
    }

    fun getLanguagePrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("language", 0)
    }

    fun fileInDirectory(parent: String?, child: String?): File {
        val outputFile = File(parent)
        // A regular file at the parent path is deleted so that a directory of that name can be
        // created; the child File itself is not created.
        if (outputFile.isFile) outputFile.delete()
        if (!outputFile.exists()) outputFile.mkdirs()
        return File(outputFile, child)
    }

    fun saveBitmapAsPng(muteImage: Bitmap, file: File): Boolean {
        return try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // use closes the stream even if compress throws, and any exception from creating or
            // writing the file gives false.
            FileOutputStream(file).use { out ->
                muteImage.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun tempFileIn(parent: String?, child: String?): File {
        val outputFile = File(parent)
        if (outputFile.isFile) outputFile.delete()
        if (!outputFile.exists()) outputFile.mkdirs()
        // Prepares the parent directory in the same way as fileInDirectory, but the returned child
        // name ends in ".temp".
        return File(outputFile, child + ".temp")
    }

    fun contrastingTextColor(backgroundColor: Int): Int {
        val threshold = 149
        // Weighted brightness from 0 to 255; yellow (255, 255, 0) gives (76245 + 149685) / 1000 =
        // 225, which reaches the threshold and selects the first colour.
        val brightness =
            (Color.red(backgroundColor) * 299 + Color.green(backgroundColor) * 587 + Color.blue(
                backgroundColor
            ) * 114) / 1000

        return if (brightness >= threshold && backgroundColor != -0x1000000) -0xbbbbbc else -0x1
    }

    /**
     * Null is returned when the file is missing, when reading throws, or when BitmapFactory cannot
     * decode the stream.
     */
    fun imageToBitmap(file: File): Bitmap? {
        try {
            if (file.exists()) {
                return FileInputStream(file).use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            } else {
                Logger2.logInfo("imageToBitmap not exit file")
            }
        } catch (e: Exception) {
            Logger2.logException("imageToBitmap: ", e)
        }
        return null
    }

    /**
     * Hours appear only from 3600 seconds on, so 3725 gives "01:02:05" and 125 gives "02:05".
     */
    fun formatDuration(durationInSeconds: Int): String {
        val result = StringBuilder(8)
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60
        if (durationInSeconds >= 3600) {
            val hoursH = String.format(Locale.getDefault(), "%02d", hours)
            result.append(hoursH)
            result.append(":")
        }
        return result
            .append(String.format(Locale.getDefault(), "%02d", minutes))
            .append(":")
            .append(String.format(Locale.getDefault(), "%02d", seconds))
            .toString()
    }

    fun dispatchDialpadKey(editText: MyEditText, c: Char) {
        // Only a key-down event is sent, with zero times; digits, '*' and '+' map to their own key
        // codes, and any other character is sent as the pound key.
        editText.dispatchKeyEvent(
            KeyEvent(
                0L,
                0L,
                KeyEvent.ACTION_DOWN,
                when (c) {
                    '1' -> KeyEvent.KEYCODE_1
                    '2' -> KeyEvent.KEYCODE_2
                    '3' -> KeyEvent.KEYCODE_3
                    '4' -> KeyEvent.KEYCODE_4
                    '5' -> KeyEvent.KEYCODE_5
                    '6' -> KeyEvent.KEYCODE_6
                    '7' -> KeyEvent.KEYCODE_7
                    '8' -> KeyEvent.KEYCODE_8
                    '9' -> KeyEvent.KEYCODE_9
                    '0' -> KeyEvent.KEYCODE_0
                    '*' -> KeyEvent.KEYCODE_STAR
                    '+' -> KeyEvent.KEYCODE_PLUS
                    else -> KeyEvent.KEYCODE_POUND
                },
                0
            )
        )
    }

    val completingAlreadyState: b_2 = b_2("COMPLETING_ALREADY", 7)

    val completingWaitingChildrenState: b_2 = b_2("COMPLETING_WAITING_CHILDREN", 7)

    val completingRetryState: b_2 = b_2("COMPLETING_RETRY", 7)

    val tooLateToCancelState: b_2 = b_2("TOO_LATE_TO_CANCEL", 7)

    val sealedState: b_2 = b_2("SEALED", 7)

    val emptyInactiveOption: o0_2 = o0_2(false)

    val emptyActiveOption: o0_2 = o0_2(true)


    fun unwrapException(throwable: Any?): Any? {
        // For an a1_2 value the method returns its a field, or the value itself when that field is
        // null; any other input is returned unchanged.
        return if (throwable is a1_2) throwable.a ?: throwable
        else throwable
    }

    fun getTrimmedText(view: AppCompatEditText): String {
        return view.text.toString().trim()
    }

    fun checkAdSessionNotFinished(adSession: AdSession) {
        check(!adSession.isFinished) { "AdSession is finished" }
    }

    fun checkAdSessionStarted(adSession: AdSession) {
        // The started check runs first, so a session that was never started fails with that
        // message before the finished check runs.
        check(
            adSession.isStarted
        ) { "AdSession is not started" }
        checkAdSessionNotFinished(adSession)
    }

    fun checkImpressionAllowed(adSession: AdSession) {
        // Throws IllegalStateException unless the session configuration says native code owns
        // impression events.
        check(adSession.adSessionConfiguration.isNativeImpressionOwner) { "Impression event is not expected from the Native AdSession" }
    }


    /**
     * Directories are recursed into before the dot-prefix check, so hidden filtering applies only
     * to the other children. When the file does not exist, the result is 0.
     */
    fun sizeOfFiles(file: DocumentFile, includeHiddenFiles: Boolean): Long {
        return if (file.exists()) {
            var size: Long = 0
            for (child in file.listFiles()) {
                if (child.isDirectory) {
                    size += sizeOfFiles(child, includeHiddenFiles)
                } else if (child.name.orEmpty().startsWith(".") && !includeHiddenFiles) {
                    continue
                } else {
                    size += child.length()
                }
            }
            size
        } else {
            0
        }
    }

    /**
     * Each directory adds one for itself plus its contents, even if its name starts with a dot;
     * only other dot-named children are skipped. A folder holding a.txt, .hidden and sub/b.txt
     * gives 3 without hidden files and 4 with them.
     */
    fun countFiles(file: DocumentFile, includeHiddenFiles: Boolean): Int {
        return if (file.exists()) {
            var count = 0
            for (child in file.listFiles()) {
                if (child.isDirectory) {
                    count += 1
                    count += countFiles(child, includeHiddenFiles)
                } else if (child.name.orEmpty().startsWith(".") && !includeHiddenFiles) {
                    continue
                } else {
                    count += 1
                }
            }
            count
        } else {
            0
        }
    }
}
