// The branches of DismissListener whose code cannot be built yet (see build/excluded.txt and the README).
package dialogs

import android.content.DialogInterface
import com.android.call.color.app.dialogs.CallScreenDialog
import com.android.call.color.app.dialogs.UnlockWallpaperDialog
import com.vungle.ads.internal.presenter.NativeAdPresenter

/**
 * One listener serves several dialog classes. The type picks which class owner is cast to, so a
 * mismatched pair throws ClassCastException on dismiss.
 */
class DismissListenerUnbuilt(
    private val owner: Any,
    private val type: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Types 0, 1, 3 and 4 are DismissListener's; any type outside 0 to 4 goes to
        // NativeAdPresenter.b.
        when(type) {
            2->(owner as UnlockWallpaperDialog).dismiss()
            else->NativeAdPresenter.b(owner as NativeAdPresenter, dialog)
        }
    }

}
