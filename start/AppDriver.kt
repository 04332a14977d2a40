package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import catalog.CatalogServer
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric as a phone would: launches the launcher activity, runs the main
 * looper, follows the activities the app starts and drives the screen with simple steps.
 */
class AppDriver(private val out: (String) -> Unit = ::println) {
    /** The screen shown; an activity the app recreates (a language or night-mode change) is followed. */
    val current: Activity? get() = controller?.get()
    private var controller: ActivityController<out Activity>? = null
    private var shots = 0
    private var systemIntent: Intent? = null
    private var toasts = 0
    private val started = ArrayList<ActivityController<out Activity>>()
    /** The catalog server stand-in the start runs: steps `server stop` and `server start` take it down and back on its port. */
    var server: CatalogServer? = null
    private var serverPort = 0
    /** Shows what the event-log library did after each screen. */
    var events: EventWatch? = null

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val cls = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        // A phone creates the app's content providers (androidx.startup: ProcessLifecycleOwner) with
        // its process; Robolectric only on first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
        // The phone is online: its network is validated (work that needs a connection runs).
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        // The phone offers the dialer role, as phones do.
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        controller = Robolectric.buildActivity(cls, launcher).setup().also { started.add(it) }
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
                out("  system: ${next.action} ${next.dataString ?: ""}".trimEnd())
            } else if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // A screen that finished itself goes away, as on a phone (a night-mode change then
                // recreates only the screens still open).
                controller?.takeIf { it.get().isFinishing }?.pause()?.stop()?.destroy()
                controller = Robolectric.buildActivity(cls, next).setup().also { started.add(it) }
                waited = 0
            }
            // A screen that closed goes away and shows the one under it.
            if (current!!.isFinishing) started.lastOrNull { !it.get().isFinishing }?.let {
                controller?.pause()?.stop()?.destroy()
                controller = it
            }
        }
        return current!!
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
            "rate" -> (view(activity, parts[1]) as RatingBar).rating = parts[2].toFloat()
            "back" -> activity.onBackPressed()
            // The user grants the dialer role the app asked for.
            "grant" -> {
                val roles = activity.getSystemService(RoleManager::class.java)
                shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER)
                shadowOf(activity).receiveResult(systemIntent, Activity.RESULT_OK, null)
            }
            "wait" -> { settle(parts[1].toLong()); return }
            "server" -> if (parts[1] == "stop") { serverPort = server!!.port(); server!!.stop() } else server = CatalogServer.start(serverPort)
            // The phone reports a network change, as it does when the connection comes back.
            "connectivity" -> RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The user allows the app a permission in the phone's settings (e.g. POST_NOTIFICATIONS).
            "allow" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + parts[1])
            // The user denies the permission the screen asks for (e.g. CAMERA) in the phone's dialog.
            "deny" -> {
                val permission = "android.permission." + parts[1]
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission)
                shadowOf(activity).lastRequestedPermission?.takeIf { permission in it.requestedPermissions }?.let {
                    activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions,
                        IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                }
            }
            // A screen that no built screen opens yet, opened directly (full class name).
            "open" -> controller = Robolectric.buildActivity(Class.forName(parts[1]).asSubclass(Activity::class.java)).setup().also { started.add(it) }
            "push" -> push(parts[1], parts.getOrElse(2) { "" })
            // The user taps the latest notification.
            "tap" -> notifications().last().contentIntent.send()
            else -> error("unknown step: $line")
        }
        settle()
    }

    /**
     * A push as the phone hands it to the app's messaging service (found by its intent filter):
     * FCM's notification keys, handled on the service's own thread.
     */
    fun push(title: String, body: String) {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).first().serviceInfo
        val instance = Robolectric.buildService(Class.forName(service.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body)
        Thread { instance.handleIntent(message) }.apply { start(); join() }
        notifications().lastOrNull()?.let {
            out("  notification: ${it.channelId}: ${it.extras.getString(Notification.EXTRA_TITLE)} / ${it.extras.getString(Notification.EXTRA_TEXT)}")
        }
    }

    fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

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
        events?.print(out)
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
