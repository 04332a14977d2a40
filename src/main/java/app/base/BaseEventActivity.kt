/*
 * Base activity that applies the saved theme choice, logs a screen impression and sends back
 * presses through one hook that subclasses can override. Both the back key and
 * onBackPressedConsumed ask handleBackPress first and fall back to the default only when it
 * returns false. onCreate maps the stored darkTheme value "Dark", "Light" or anything else to
 * modes 2, 1 or -1 for setNightMode. onSaveInstanceState stores isChangingConfigurations, so an
 * instance recreated after a configuration change does not log a second impression.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import b.c0_2
import com.quaravex.eventlog.lib.common.EventScreen
import com.quaravex.eventlog.lib.data.EventFactory
import app.tasks.r_2
import app.util2.ActivityUtils
import app.prefs.PreferenceStore

abstract class BaseEventActivity : HiltActivity(), EventScreen {

    companion object {
        @JvmField
        val FLAG_NONE = 0
    }

    /**
     * Final, so subclasses change back handling only through handleBackPress, which keeps the back
     * key and this path the same.
     */
    final override fun onBackPressedConsumed(): Boolean {
        if (handleBackPress()) {
            return true
        }
        return super.onBackPressedConsumed()
    }

    open fun handleBackPress(): Boolean {
        return ActivityUtils.handleBack(this)
    }

    fun setNightMode(mode: Int) {
        var currentMode = r_2.c
        if (mode == -1) {
            // Following the system: compare against the night state of the current configuration.
            currentMode = if ((resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            ) 2 else 1
        }

        // For mode -1 the current mode has just become 1 or 2, so this early return never fires
        // for -1 and the call below always runs.
        if (mode == currentMode) return

        r_2.y(mode)
    }


    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ActivityUtils.wrapContext(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (PreferenceStore.getInstance().darkTheme) {
            "Dark" -> setNightMode(2)
            "Light" -> setNightMode(1)
            else -> setNightMode(-1)
        }

        // An impression is logged on a fresh start, or on a restore whose saved flag is false; a
        // rotation saves true and skips it.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isChangingConfigurations")) {
            EventFactory.newImpressionEvent().screen(screen).push(context)
        }

        n().a(
            this,
            c0_2(this, 3)
        )
    }

    /**
     * A back key consumed by handleBackPress returns true here, so super never sees that key
     * press.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to tell a configuration-change recreation apart from other
        // restores.
        outState.putBoolean("isChangingConfigurations", isChangingConfigurations())
    }
}
