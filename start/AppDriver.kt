package start

import android.app.Activity
import android.app.role.RoleManager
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
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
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
    private var systemIntent: Intent? = null
    private var toasts = 0
    private var ads = 0
    private var controller: ActivityController<out Activity>? = null

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val cls = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        // The phone offers the dialer role, as phones do.
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        // As the phone does when the process starts, the app's declared providers run first
        // (androidx.startup: the process lifecycle).
        if (controller == null) {
            freshProcess()
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        controller?.let { leave(it) }
        controller = Robolectric.buildActivity(cls, launcher).setup()
        current = controller!!.get()
        return current!!
    }

    /** Runs the main looper (and gives background work time) and follows started activities. */
    fun settle(millis: Long = 2000): Activity {
        val app = RuntimeEnvironment.getApplication()
        var waited = 0L
        while (waited < millis) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waited += 100
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName != app.packageName) {
                // A screen of the phone (a role request, a settings page): the user answers it by a step.
                systemIntent = next
                out("  system: ${next.action}")
            } else if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                controller?.let { leave(it) }
                controller = Robolectric.buildActivity(cls, next).setup()
                current = controller!!.get()
                waited = 0
            }
        }
        return current!!
    }

    /**
     * The host keeps one process lifecycle owner for all runs: a new run starts as a new process
     * does, in the background with no screen started, and runs its start-up components again.
     */
    private fun freshProcess() {
        val owner = ProcessLifecycleOwner.get()
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // The start-up components run again for the new process (androidx.startup remembers them).
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The screen left behind stops, and goes away if it finished, as on a phone. */
    private fun leave(screen: ActivityController<out Activity>) {
        screen.pause().stop()
        if (screen.get().isFinishing) screen.destroy()
    }

    /** Runs the app until [screen] is on screen, for at most [millis] (background work takes real time). */
    fun awaitScreen(screen: Class<out Activity>, millis: Long = 20000): Activity {
        var left = millis
        while (!screen.isInstance(current) && left > 0) {
            settle(500)
            left -= 500
        }
        return current!!
    }

    fun step(line: String) {
        val parts = line.trim().split(Regex("\\s+"), limit = 3)
        val activity = current!!
        when (parts[0]) {
            "click" -> view(activity, parts[1], parts.getOrNull(2)?.toInt() ?: 0).performClick()
            "type" -> (view(activity, parts[1]) as EditText).setText(parts.getOrElse(2) { "" })
            "back" -> activity.onBackPressed()
            // The user grants the dialer role the app asked for.
            "grant" -> {
                val roles = activity.getSystemService(RoleManager::class.java)
                shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER)
                shadowOf(activity).receiveResult(systemIntent, Activity.RESULT_OK, null)
            }
            "wait" -> { settle(parts[1].toLong()); return }
            // The user leaves the app (its screen stops) and later comes back to it.
            "background" -> { controller!!.pause().stop(); settle(1000); return }
            "foreground" -> controller!!.restart().resume()
            "launch" -> launch()
            else -> error("unknown step: $line")
        }
        settle()
    }

    /** The [index]-th shown view with the id [idName] (rows of a list share their ids). */
    fun view(activity: Activity, idName: String, index: Int = 0): View {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no view id $idName" }
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots(activity).forEach { walk(it) }
        return found.getOrNull(index) ?: error("view $idName #$index is not on ${activity.javaClass.simpleName}")
    }

    /** The texts of the visible text views of the current screen, in layout order. */
    fun texts(): List<String> {
        val result = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) result.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots(current!!).forEach { walk(it) }
        return result
    }

    /** The screen's window and the dialog shown over it. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    fun print(shotDir: File?) {
        val activity = current!!
        out("screen: ${activity.javaClass.name}")
        texts().forEach { out("  text: $it") }
        ShadowToast.getTextOfLatestToast()?.let { if (ShadowToast.shownToastCount() > toasts) out("  toast: $it") }
        toasts = ShadowToast.shownToastCount()
        // Each ad the app asked of the ad stand-ins since the last screen (they never fill).
        ShadowLog.getLogsForTag("Ads").drop(ads).forEach { out("  ad: ${it.msg}") }
        ads = ShadowLog.getLogsForTag("Ads").size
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
