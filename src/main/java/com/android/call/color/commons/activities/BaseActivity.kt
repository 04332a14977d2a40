package com.android.call.color.commons.activities

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quaravex.eventlog.lib.data.EventFactory
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ActivityComponentManager
import callbacks.ClickAction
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

    /**
     * Runs [callback] with whether the app holds the permission [permissionId] stands for (see
     * [PERMISSIONS]), asking the user first when it does not.
     */
    fun requestPermission(permissionId: Int, callback: (Boolean) -> Unit) {
        val permission = PERMISSIONS.getValue(permissionId)
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), permissionId)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallback?.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        permissionCallback = null
    }

    /** Pushes the user's [action] on this screen ([name] says what) to the event log. */
    open fun pushActionEvent(action: String, name: String) {
        EventFactory.newActionEvent().screen(screen).type(action).name(name).push(this)
    }

    /** Whether the screen handled back itself (then the default back is skipped). */
    open fun handleBackPress(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!handleBackPress()) super.onBackPressed()
    }

    companion object {
        /** The permissions that [requestPermission] takes by id. */
        val PERMISSIONS = mapOf(
            3 to Manifest.permission.CAMERA,
            11 to Manifest.permission.WRITE_CALL_LOG,
            15 to Manifest.permission.CALL_PHONE,
        )

        /** The action waiting for the user's storage choice; cancelling the dialog runs it with false. */
        @JvmField
        var pendingAction: ClickAction? = null
    }
}
