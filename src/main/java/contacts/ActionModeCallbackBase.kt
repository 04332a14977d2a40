package contacts

import android.view.ActionMode

/** An action mode's callback that knows whether its mode is on. */
abstract class ActionModeCallbackBase : ActionMode.Callback {
    var enabled = false
    val active: Boolean get() = enabled
}
