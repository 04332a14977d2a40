package callbacks

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback

object CursorUtil {
    /** Registers [onBack] to handle back presses on [dispatcher]. */
    @JvmStatic
    fun addBackCallback(dispatcher: OnBackPressedDispatcher, onBack: () -> Unit) {
        dispatcher.addCallback { onBack() }
    }
}
