/*
 * One object serves a fragment as activity-result, fragment-result and window-insets listener. The
 * two result callbacks only log what they receive. The insets callback turns the status bar inset
 * into the given view's top margin and the keyboard inset into its bottom margin. It then returns
 * CONSUMED, so child views get no insets.
 */
package app.binding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.analytics.Logger2 as AppLogger
import com.android.call.color.commons.fragments.BaseAppFragment

class FragmentCallbacks(private val fragment: BaseAppFragment) :
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener, FragmentResultListener {


    override fun onActivityResult(result: ActivityResult) {
        AppLogger.log("resultCode: ${result.resultCode}")
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        AppLogger.log("child requestKey: $requestKey ---- bundle: $bundle")
    }

    override fun onApplyWindowInsets(
        rootView: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        var statusBarInstance: Insets? = null
        // When the status bar is hidden this stays null, and the top margin falls back to 0.
        if (windowInsets.isVisible(WindowInsetsCompat.Type.statusBars())) {
            statusBarInstance = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        }
        if (windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
            windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        }
        // The keyboard inset is read whether or not the keyboard is shown, and its bottom is
        // normally 0 while the keyboard is closed.
        val imeInstance = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        // Top margin follows the status bar, bottom margin follows the keyboard.
        val layoutParams: ViewGroup.MarginLayoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarInstance?.top ?: 0
        layoutParams.bottomMargin = imeInstance.bottom

        // Setting the params back makes the view request a new layout with the changed margins.
        rootView.layoutParams = layoutParams

        return WindowInsetsCompat.CONSUMED
    }
}
