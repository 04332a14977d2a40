// The branches of CheckedChangeListener whose code cannot be built yet (see build/excluded.txt and the README).
package dialogs

import app.analytics.AnalyticsEvents
import android.os.Bundle
import android.widget.CompoundButton
import com.android.call.color.app.dialogs.CallScreenDialog
import com.google.android.material.chip.Chip
import androidx.fragment.app.setFragmentResult

/**
 * Type 0 expects a CallScreenDialog owner. Any other type expects a Chip and forwards the event to
 * its k listener when one is set. A wrong pairing throws ClassCastException.
 */
class CheckedChangeListenerUnbuilt(
    private val owner: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(type) {
            else->(owner as Chip).k?.onCheckedChanged(buttonView, isChecked)
        }
    }

}
