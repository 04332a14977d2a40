package com.android.call.color.commons.activities

import android.content.Context
import android.os.Bundle
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.quaravex.eventlog.lib.data.EventFactory
import android.app.role.RoleManager
import app.platform.CallScreeningHelper
import app.roles.RoleHelper
import com.android.call.color.commons.extensions.getPermissionString
import com.android.call.color.commons.extensions.isDefaultCallerApp
import com.android.call.color.commons.extensions.isPermissionGranted
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ActivityComponentManager
import callbacks.ClickAction
import com.android.call.color.commons.dialogs.DialogRateFragment
import com.callerscreen.colorphone.themes.callflash.R
import components.GeneratedComponentManager

/**
 * Base of the app's screens: each names its [screen] for analytics and is injected from the
 * component graph when its context becomes available (see app.tasks.InjectorTask).
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager {
    abstract val screen: String
    abstract val context: Context

    private val componentManager by lazy { ActivityComponentManager(this) }

    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    /** Reads this screen's members from the graph; the Injectable* subclasses fill it in. */
    open fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
    }

    /** Sets up the status and navigation bars; a screen that draws behind them overrides it. */
    open fun setupSystemBars() {}

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = componentManager.viewModelFactory(super.defaultViewModelProviderFactory)

    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** Asks for the permission of [id] (see getPermissionString); [callback] hears whether it is granted. */
    fun requestPermission(id: Int, callback: (Boolean) -> Unit) {
        if (isPermissionGranted(id, this)) return callback(true)
        permissionCallback = callback
        ActivityCompat.requestPermissions(this, arrayOf(getPermissionString(id)), id)
    }

    /** [requestPermission] under the name the call-log helper uses. */
    fun startRequest(id: Int, callback: (Boolean) -> Unit) = requestPermission(id, callback)

    /** Asks the user to confirm, then for the permission of [id]; [callback] hears whether it is granted. */
    fun showConfirmation(id: Int, callback: (Boolean) -> Unit) {
        DialogRateFragment(this, "", getString(R.string.proceed_confirmation), R.string.ok) { startRequest(id, callback) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallback ?: return
        permissionCallback = null
        callback(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    /** Pushes the user's [action] on this screen ([eventName] says what) to the event log. */
    open fun pushActionEvent(action: String, eventName: String) {
        EventFactory.newActionEvent().screen(screen).type(action).name(eventName).push(this)
    }

    /** Whether the screen handled back itself (then the default back is skipped). */
    open fun handleBackPress(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!handleBackPress()) super.onBackPressed()
    }

    /** Asks the phone to make the app its default dialer (request 1007). */
    fun openDefaultAppSettings() {
        val roleManager = getSystemService(RoleManager::class.java)
        if (roleManager != null && RoleHelper.isRoleAvailable(roleManager)) {
            startActivityForResult(RoleHelper.createRequestRoleIntent(roleManager), 1007)
        }
    }

    /**
     * Asks the phone to make the app its caller-id app (request 1010, answered in
     * onActivityResult); [callback] runs at once when it is already.
     */
    fun requestDefaultCallerApp(callback: () -> Unit) {
        val roleManager = getSystemService(RoleManager::class.java)
        if (isDefaultCallerApp()) {
            callback()
        } else if (roleManager != null && CallScreeningHelper.isCallScreeningRoleAvailable(roleManager)) {
            startActivityForResult(CallScreeningHelper.createCallScreeningIntent(roleManager), 1010)
        }
    }

    companion object {
        /** The action waiting for the user's storage choice; cancelling the dialog runs it with false. */
        @JvmField
        var pendingAction: ClickAction? = null
    }
}
