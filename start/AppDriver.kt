package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric as a phone would: launches the launcher activity, runs the main
 * looper, follows the activities the app starts and drives the screen with simple steps.
 */
class AppDriver(private val out: (String) -> Unit = ::println) {
    var current: Activity? = null
        private set
    private var shots = 0

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val cls = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        current = Robolectric.buildActivity(cls, launcher).setup().get()
        return current!!
    }

    /** Runs the main looper (and gives background work time) and follows started activities. */
    fun settle(millis: Long = 3000): Activity {
        val app = RuntimeEnvironment.getApplication()
        var waited = 0L
        while (waited < millis) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waited += 100
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                current = Robolectric.buildActivity(cls, next).setup().get()
                waited = 0
            }
        }
        return current!!
    }

    fun step(line: String) {
        val parts = line.trim().split(Regex("\\s+"), limit = 3)
        val activity = current!!
        when (parts[0]) {
            "click" -> view(activity, parts[1]).performClick()
            "type" -> (view(activity, parts[1]) as EditText).setText(parts.getOrElse(2) { "" })
            "back" -> activity.onBackPressed()
            "wait" -> { settle(parts[1].toLong()); return }
            else -> error("unknown step: $line")
        }
        settle()
    }

    fun view(activity: Activity, idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no view id $idName" }
        return activity.findViewById(id) ?: error("view $idName is not on ${activity.javaClass.simpleName}")
    }

    /** The texts of the visible text views of the current screen, in layout order. */
    fun texts(): List<String> {
        val result = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) result.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(current!!.window.decorView)
        return result
    }

    fun print(shotDir: File?) {
        val activity = current!!
        out("screen: ${activity.javaClass.name}")
        texts().forEach { out("  text: $it") }
        if (shotDir != null) {
            val root = activity.window.decorView
            val w = root.width.takeIf { it > 0 } ?: 320
            val h = root.height.takeIf { it > 0 } ?: 640
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            shotDir.mkdirs()
            val file = File(shotDir, "screen-${shots++}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out("  png: ${file.absolutePath}")
        }
    }
}
