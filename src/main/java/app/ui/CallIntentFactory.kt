package app.ui

import android.content.Context
import android.content.Intent
import com.android.call.color.app.activities.CallActivity

/**
 * Creates Intent objects for launching CallActivity.
 */
object CallIntentFactory {

    /**
     * Creates Intent to open CallActivity.
     * Flags: FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_BROUGHT_TO_FRONT |
     *        FLAG_ACTIVITY_REORDER_TO_FRONT
     */
    @JvmStatic
    fun createCallIntent(context: Context): Intent {
        return Intent(context, CallActivity::class.java).apply {
            // NEW_TASK lets a non-activity context start it; REORDER_TO_FRONT brings an existing
            // CallActivity forward instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }
}
