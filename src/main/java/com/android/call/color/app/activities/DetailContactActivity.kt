/*
 * Shows a contact detail screen by giving the NavHostFragment found under navHost the
 * nav_detail_contact graph, with the launching intent's extras as its start arguments. The
 * companion object is empty, so callers build their own intent and any arguments go in its extras.
 */
package com.android.call.color.app.activities

import app.analytics.ScreenNames
import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.android.call.color.commons.activities.BaseActivity
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.EmptyBinding

class DetailContactActivity : BaseActivity() {

    override val context: Context
        get() = this

    override val screen: String
        get() = ScreenNames.DETAIL_CONTACT

    /**
     * Created lazily without locking, on first use in onCreate.
     */
    private val binding: EmptyBinding by lazy(LazyThreadSafetyMode.NONE) {
        EmptyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the navHost lookup; if that fragment is absent, the safe call skips
        // setting the graph.
        setContentView(binding.root)

        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?)
            ?.also { host ->
                host.navController
                    .also { navController ->
                        navController.setGraph(
                            navController.navInflater.inflate(R.xml.nav_detail_contact),
                            intent.extras,
                        )
                    }
            }
    }

    companion object
}
