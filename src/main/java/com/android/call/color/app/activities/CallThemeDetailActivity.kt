/*
 * Shows the call theme detail screen through the nav_call_theme_detail graph, started with the
 * launching intent's extras. Below Android 10 it then checks write-storage access and, if it is
 * missing, asks for read and write storage together. A back press runs the default handling first
 * and then pushes an analytics action event.
 */
package com.android.call.color.app.activities

import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.ContainerBinding

class CallThemeDetailActivity : BaseActivity() {

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.CALL_THEME_DETAIL

    /**
     * Built lazily without locking on the main thread when setContentView first reads it.
     */
    private val binding: ContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContainerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?)
            ?.also { host ->
                host.navController
                    .also { navController ->
                        navController.setGraph(
                            navController.navInflater.inflate(R.xml.nav_call_theme_detail),
                            intent.extras,
                        )
                    }
            }
        // Before Android 10, storage access needs a runtime grant
        val canReadWrite =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 no permission is checked, so no request is made below.
                true
            } else {
                // Only the write permission is checked; if it is granted, read is not requested
                // either.
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
            }

        if (!canReadWrite && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Both permissions go out under request code 2024; onCreate continues without waiting
            // for the user's answer.
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                2024,
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after super.onBackPressed, so the event is pushed even when the default handling
        // closes the screen.
        pushActionEvent("click", AnalyticsEvents.BACK_PRESSED)
    }

    companion object {
        /**
         * Opens the screen with a bare intent, so the graph gets null start arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CallThemeDetailActivity::class.java))
        }
    }
}
