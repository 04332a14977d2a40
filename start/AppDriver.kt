package start

import android.app.Activity
import android.app.Service
import android.app.Notification
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.BlockedNumberContract
import android.telecom.CallAudioState
import android.telecom.CallScreeningService
import android.telecom.InCallService
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import catalog.CatalogServer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import phone.PhoneTelecom
import java.io.File
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import phone.CallLogProvider
import phone.ContactsProvider
import java.time.Duration

/**
 * Runs the app in Robolectric as a phone would: launches the launcher activity, runs the main
 * looper, follows the activities the app starts and drives the screen with simple steps.
 */
class AppDriver(private val out: (String) -> Unit = ::println) {
    /** The screen shown; an activity the app recreates (a language or night-mode change) is followed. */
    val current: Activity? get() = (started.lastOrNull { !it.get().isFinishing } ?: started.lastOrNull())?.get()
    /** The screens started, the latest last: a screen that closed shows the one under it. */
    private val started = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var systemIntent: Intent? = null
    private var toasts = 0
    private var placed = 0
    private var carried = 0
    private var ads = 0
    private var slots: Pair<Activity?, List<String>> = null to emptyList()

    /** The phone's telecom (stubs/phone), from the first call on. */
    var phone: PhoneTelecom? = null
        private set
    private var asked: Any? = null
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
        if (started.isEmpty()) freshProcess()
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
        setupPhoneProviders()
        started.add(Robolectric.buildActivity(cls, launcher).setup())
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
            handBackResults()
            carryPlacedCalls()
            val next = shadowOf(app).nextStartedActivity
            // The phone resolves an intent that names no screen: one the app's manifest handles opens the app's screen.
            next?.takeIf { it.component == null }?.let { app.packageManager.queryIntentActivities(Intent(it).setPackage(app.packageName), PackageManager.MATCH_DEFAULT_ONLY) }
                ?.firstOrNull()?.let { next.setClassName(app.packageName, it.activityInfo.name) }
            if (next != null && next.component?.packageName != app.packageName) {
                // A screen of the phone (a role request, a settings page): the user answers it by a step.
                systemIntent = next
                out("  system: ${next.action} ${next.dataString ?: ""}".trimEnd())
                // A share sheet: the text shared.
                next.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT)?.let { out("  shares: $it") }
            } else if (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // A screen that finished itself goes away, as on a phone (a night-mode change then
                // recreates only the screens still open).
                started.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); started.remove(it) }
                started.add(Robolectric.buildActivity(cls, next).setup())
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

    /** The phone carries the calls the app placed through telecom to the app's in-call screens (it holds the dialer role). */
    private fun carryPlacedCalls() {
        val app = RuntimeEnvironment.getApplication()
        val outgoing = shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).allOutgoingCalls
        if (outgoing.size <= carried) return
        val dialer = app.getSystemService(RoleManager::class.java)!!.isRoleHeld(RoleManager.ROLE_DIALER)
        outgoing.drop(carried).also { carried = outgoing.size }.forEach { if (dialer) phone().outgoingCall(it.address.schemeSpecificPart) }
    }

    /** The popup menu on screen, if any. */
    private fun popup(): PopupMenu? = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }

    private val handedBack = HashSet<Activity>()
    private var ringtone: Uri? = null
    private var customThemes = emptyList<String>()

    /** A screen that closed hands its result to the screen under it, as a phone does for a screen started for one. */
    private fun handBackResults() {
        for (i in 1 until started.size) {
            val closed = started[i].get()
            if (!closed.isFinishing || !handedBack.add(closed)) continue
            val result = shadowOf(closed)
            // A screen that was not started for a result has none to hand back.
            runCatching { shadowOf(started[i - 1].get()).receiveResult(closed.intent, result.resultCode, result.resultIntent) }
        }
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
            "click" -> tap(view(activity, parts[1], parts.getOrNull(2)?.toInt() ?: 0))
            "type" -> (view(activity, parts[1]) as EditText).setText(parts.getOrElse(2) { "" })
            "rate" -> (view(activity, parts[1]) as RatingBar).rating = parts[2].toFloat()
            // The user holds a view (a dialpad key, a list row) past the long-press time, then lets go.
            "hold" -> view(activity, parts[1], parts.getOrNull(2)?.toInt() ?: 0).let { v ->
                fun touch(action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
                touch(MotionEvent.ACTION_DOWN)
                settle()
                touch(MotionEvent.ACTION_UP)
            }
            // Back closes a popup menu first.
            "back" -> popup()?.dismiss() ?: activity.onBackPressed()
            // The user picks the item with that title in the popup menu on screen, else in the screen's action bar
            // (a selection's actions): "menu Remove".
            "menu" -> menu(activity, line.trim().substringAfter(' '))
            // The user taps the screen's toolbar back arrow (its navigation button has no id).
            "up" -> {
                val toolbars = ArrayList<androidx.appcompat.widget.Toolbar>()
                fun walk(v: View) {
                    if (v is androidx.appcompat.widget.Toolbar && v.isShown) toolbars.add(v)
                    if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
                }
                roots(activity).forEach { walk(it) }
                val toolbar = toolbars.first { it.navigationIcon != null }
                (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
                    .first { it is android.widget.ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
            }
            // The user grants the dialer role the app asked for.
            "grant" -> {
                val roles = activity.getSystemService(RoleManager::class.java)
                // The role the app asked for (the dialer, or the caller id role).
                shadowOf(roles).addHeldRole(systemIntent?.getStringExtra(Intent.EXTRA_ROLE_NAME) ?: RoleManager.ROLE_DIALER)
                shadowOf(activity).receiveResult(systemIntent, Activity.RESULT_OK, null)
            }
            // Selects the n-th tab of a tab bar (a tab has no id of its own).
            "tab" -> (view(activity, parts[1]) as TabLayout).getTabAt(parts[2].toInt())!!.select()
            "wait" -> { settle(parts[1].toLong()); return }
            // The phone offers a role apps may ask for: "offer CALL_SCREENING" (the caller id role).
            "offer" -> shadowOf(activity.getSystemService(RoleManager::class.java)).addAvailableRole("android.app.role." + parts[1])
            // The user leaves the app (its screens stop) and later comes back to it.
            "background" -> { started.filter { !it.get().isFinishing }.forEach { it.pause().stop() }; settle(1000); return }
            "foreground" -> started.last { it.get() === activity }.restart().resume()
            // The app is started again from the launcher (a later start).
            "launch" -> { started.filter { !it.get().isFinishing }.forEach { it.pause().stop() }; launch() }
            // The user picks a picture of <width>x<height> in the phone's picker the app opened.
            "pick" -> shadowOf(activity).receiveResult(systemIntent, Activity.RESULT_OK, Intent().setData(picture(activity, parts[1])))
            // A call comes in from a number, as the phone hands it to the app.
            "call" -> phone().incomingCall(parts[1])
            // The user blocks a number in the phone's blocked-number list.
            "block" -> activity.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                ContentValues().apply { put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, parts[1]) })
            "server" -> if (parts[1] == "stop") { serverPort = server!!.port(); server!!.stop() } else server = CatalogServer.start(serverPort)
            // The phone reports a network change, as it does when the connection comes back.
            "connectivity" -> RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The user allows the app a permission in the phone's settings (e.g. POST_NOTIFICATIONS).
            // The user denies the runtime permission the app asked for.
            "deny" -> shadowOf(activity).lastRequestedPermission?.let {
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            "allow" -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + parts[1])
            // The phone lets the app use a special permission only once the user allows it (`forbid WRITE_SETTINGS`:
            // its app op back at the default, so the permission that `allow` grants decides).
            "forbid" -> shadowOf(activity.getSystemService(android.app.AppOpsManager::class.java)).setMode(
                android.app.AppOpsManager.permissionToOp("android.permission." + parts[1])!!, android.os.Process.myUid(), activity.packageName, android.app.AppOpsManager.MODE_DEFAULT)
            // A screen that no built screen opens yet, opened directly (full class name).
            "open" -> started.add(Robolectric.buildActivity(Class.forName(parts[1]).asSubclass(Activity::class.java)).setup())
            "push" -> push(parts[1], parts.getOrElse(2) { "" })
            // The user taps the latest notification.
            "tap" -> notifications().last().contentIntent.send()
            // A contact on the phone: "contact <number> <name>"; a call in its log: "calllog <number> <type: 1 in, 2 out, 3 missed>".
            "contact" -> addContact(activity, parts[2], parts[1])
            "calllog" -> addCall(activity, parts[1], parts[2].toInt())
            // The user picks (or names) a file in the phone's document picker the app opened: "file <path>".
            "file" -> shadowOf(activity).receiveResult(systemIntent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(File(parts[1]).absoluteFile)))
            // The phone has a SIM to call with (its telecom account, the default for calls).
            "sim" -> addSim(activity)
            // The user clears the phone's call log.
            "clearlog" -> activity.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)
            else -> error("unknown step: $line")
        }
        settle()
    }

    private fun menu(activity: Activity, title: String) {
        val popup = popup()
        if (popup != null) {
            val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.isVisible && it.title.toString() == title }
            popup.dismiss()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
            return
        }
        val found = ArrayList<View>()
        roots(activity).forEach { it.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT) }
        found.first { it.isShown && it is androidx.appcompat.view.menu.MenuView.ItemView }.performClick()
    }

    /**
     * A finger's tap at the centre of [view], scrolled into sight first: a touch down and up through
     * its window, so touch listeners run and a child that takes no clicks passes the tap to its parent.
     */
    private fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The phone binds the app's in-call and call-screening services, found by their actions. */
    private fun phone(): PhoneTelecom = phone ?: run {
        val app = RuntimeEnvironment.getApplication()
        fun bind(action: String): IBinder? {
            val info = app.packageManager.queryIntentServices(Intent(action).setPackage(app.packageName), 0).firstOrNull() ?: return null
            val service = Robolectric.setupService(Class.forName(info.serviceInfo.name).asSubclass(Service::class.java))
            // Robolectric's InCallService shadow makes a telecom phone of its own; the stand-in's replaces it.
            if (service is InCallService) ReflectionHelpers.setField(service, "mPhone", null)
            return service.onBind(Intent(action))
        }
        PhoneTelecom(bind(InCallService.SERVICE_INTERFACE)!!, bind(CallScreeningService.SERVICE_INTERFACE), app).also { phone = it }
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

    /** A picture of the phone's gallery: [size] ("400x300"), in two colours split down the middle. */
    private fun picture(context: Context, size: String): Uri {
        val (w, h) = size.split("x").map { it.toInt() }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.rgb(33, 150, 243)); clipRect(w / 2, 0, w, h); drawColor(Color.rgb(255, 193, 7)) }
        val file = File(context.cacheDir, "gallery_${w}x$h.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** The [index]-th shown view with the id [idName] (rows of a list share their ids). */
    fun view(activity: Activity, idName: String, index: Int = 0): View {
        // The app's ids, else the platform's (a dialog's buttons: button1 is its positive one).
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName).takeIf { it != 0 }
            ?: activity.resources.getIdentifier(idName, "id", "android")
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

    /**
     * The screen's ad slots (the container of a native's or a banner's placeholder) and what each
     * shows: the texts of the view the app put in the ad's place, "loading" or "hidden".
     */
    fun adSlots(activity: Activity): List<String> {
        val res = activity.resources
        fun name(v: View) = if (v.id == View.NO_ID) null else runCatching { res.getResourceEntryName(v.id) }.getOrNull()
        val adParts = setOf("fl_adplaceholder", "banner_container", "content_container", "shimmer_container", "shimmer_container_banner")
        val result = ArrayList<String>()
        fun texts(v: View, into: MutableList<String>) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) into.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        }
        fun shown(v: View, names: Set<String>): Boolean =
            (v.isShown && name(v) in names) || (v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it), names) })
        fun walk(v: View) {
            if (name(v) == "fl_adplaceholder" || name(v) == "banner_container") {
                var slot = v.parent as? View
                while (slot != null && (name(slot) == null || name(slot) in adParts)) slot = slot.parent as? View
                val shows = ArrayList<String>().also { texts(v, it) }
                val state = when {
                    shows.isNotEmpty() -> "shows $shows"
                    v.isShown && (v as ViewGroup).childCount > 0 -> "shows a view without text"
                    slot != null && shown(slot, setOf("shimmer_container", "shimmer_container_banner")) -> "loading"
                    else -> "hidden"
                }
                result.add("${slot?.let { name(it) }}: $state")
                return
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots(activity).forEach { walk(it) }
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
        // A popup menu the app opened (a row's menu): its items.
        popup()?.menu?.let { menu -> out("  menu: " + (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.joinToString(" | ") { it.title.toString() }) }
        toasts = ShadowToast.shownToastCount()
        // Each ad the app asked of the ad stand-ins since the last screen (they never fill).
        ShadowLog.getLogsForTag("Ads").drop(ads).forEach { out("  ad: ${it.msg}") }
        ads = ShadowLog.getLogsForTag("Ads").size
        // The screen's ad slots, when they change.
        (activity to adSlots(activity)).takeIf { it != slots }?.let { slots = it; it.second.forEach { slot -> out("  ad slot $slot") } }
        phone?.let {
            val audio = it.audioState
            out("  phone: calls [${it.describe()}], muted ${audio.isMuted}, route ${CallAudioState.audioRouteToString(audio.route)}, tones '${it.tones}', rejected ${it.rejected}")
        }
        if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) out("  night mode")
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== asked }?.let { asked = it; out("  asks: ${it.requestedPermissions.joinToString()}") }
        events?.print(out)
        // Calls the app placed through the phone's telecom.
        shadowOf(activity.getSystemService(android.telecom.TelecomManager::class.java)).allOutgoingCalls.drop(placed).forEach { out("  telecom: placed ${it.address}") }
        placed = shadowOf(activity.getSystemService(android.telecom.TelecomManager::class.java)).allOutgoingCalls.size
        // The phone's ringtone, when the app sets it (RingtoneManager's default).
        RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)?.takeIf { it != ringtone }?.let {
            ringtone = it
            out("  ringtone: $it")
        }
        // The custom themes kept (My list's custom tab), when they change.
        runBlocking { (activity.application as com.android.call.color.app.App).appComponent.themeRepository.getCustomThemes().first() }
            .map { "${it.theme.themeId} ${it.theme.name}" }.takeIf { it != customThemes }?.let { customThemes = it; out("  custom themes: $it") }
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

/** The phone's contacts, call log and blocked numbers (stubs/phone), found by their authorities as the phone's are. */
fun setupPhoneProviders() {
    Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
    Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
    Robolectric.setupContentProvider(phone.BlockedNumberProvider::class.java, android.provider.BlockedNumberContract.AUTHORITY)
}

/** Saves a contact on the phone as its contacts app does: a raw contact with a name and a number. */
fun addContact(context: Context, name: String, number: String): Long {
    val resolver = context.contentResolver
    val rawId = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
    fun data(mimetype: String, vararg values: Pair<String, String>) = resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
        put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
        put(ContactsContract.Data.MIMETYPE, mimetype)
        values.forEach { (k, v) -> put(k, v) }
    })
    val parts = name.split(" ", limit = 2)
    data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1" to name, "data2" to parts[0], "data3" to parts.getOrElse(1) { "" })
    data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1" to number, "data2" to "2")
    return rawId
}

/** Logs a call of [type] (CallLog.Calls: 1 incoming, 2 outgoing, 3 missed) with [number], as the phone does when a call ends. */
fun addCall(context: Context, number: String, type: Int, date: Long = System.currentTimeMillis(), duration: Int = 30) {
    context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, number)
        put(CallLog.Calls.TYPE, type)
        put(CallLog.Calls.DATE, date)
        put(CallLog.Calls.DURATION, if (type == 3) 0 else duration)
    })
}

/** Gives the phone a SIM: a telecom account for calls, the default one. */
fun addSim(context: Context) {
    val telecom = context.getSystemService(android.telecom.TelecomManager::class.java)!!
    val sim = android.telecom.PhoneAccountHandle(android.content.ComponentName("com.android.phone", "TelephonyConnectionService"), "sim1")
    telecom.registerPhoneAccount(android.telecom.PhoneAccount.builder(sim, "SIM 1").setCapabilities(android.telecom.PhoneAccount.CAPABILITY_CALL_PROVIDER).build())
    shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim)
}
