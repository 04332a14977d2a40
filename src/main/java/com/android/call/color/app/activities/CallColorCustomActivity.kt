/*
 * Hosts the custom call-color flow inside a navigation host. onCreate inflates a root-only layout,
 * sets the window edge-to-edge, then looks up the NavHostFragment under navHost and gives it the
 * nav_call_custom graph, with the launching intent's extras as start arguments. The companion's
 * start helper is one way to open it.
 */
package com.android.call.color.app.activities

import app.analytics.ScreenNames
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.RootOnlyBinding

class CallColorCustomActivity : BaseActivity() {

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.CALL_COLOR_CUSTOM

    /**
     * Lazy with no locking: the binding is built on first access, which here is setContentView in
     * onCreate on the main thread.
     */
    private val binding: RootOnlyBinding by lazy(LazyThreadSafetyMode.NONE) {
        RootOnlyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws behind the status and navigation bars, so the inflated layout has to
        // apply any insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The content view is set before the navHost lookup below; if no fragment has that id, the
        // nullable cast gives null and no graph is set.
        setContentView(binding.root)

        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?)
            ?.also { host ->
                host.navController
                    .also { navController ->
                        navController.setGraph(
                            navController.navInflater.inflate(R.xml.nav_call_custom),
                            intent.extras,
                        )
                    }
            }
    }

    companion object {
        /**
         * The intent carries no extras, so the graph starts with null arguments when opened this
         * way.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CallColorCustomActivity::class.java))
        }
    }
}
