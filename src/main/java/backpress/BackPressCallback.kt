package backpress

import androidx.activity.OnBackPressedCallback

/** An [OnBackPressedCallback] whose handler is [handleBackPressed]. */
abstract class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    abstract fun handleBackPressed()

    override fun handleOnBackPressed() = handleBackPressed()
}
