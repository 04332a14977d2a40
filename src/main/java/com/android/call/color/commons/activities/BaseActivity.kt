package com.android.call.color.commons.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ActivityComponentManager
import callbacks.ClickAction
import com.quaravex.eventlog.lib.data.EventFactory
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

    /** Logs a user action ([action], e.g. "click") named [name] on this screen. */
    open fun pushActionEvent(action: String, name: String) {
        EventFactory.newActionEvent().screen(screen).type(action).name(name).push(this)
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = componentManager.viewModelFactory(super.defaultViewModelProviderFactory)

    companion object {
        /** The action waiting for the user's storage choice; cancelling the dialog runs it with false. */
        @JvmField
        var pendingAction: ClickAction? = null
    }
}
