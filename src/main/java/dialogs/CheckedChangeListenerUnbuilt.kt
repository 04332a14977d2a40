// The branches of CheckedChangeListener whose code cannot be built yet (see build/excluded.txt and the README).
package dialogs

import app.analytics.AnalyticsEvents
import android.os.Bundle
import android.widget.CompoundButton
import com.android.call.color.app.dialogs.CallScreenDialog
import com.google.android.material.chip.Chip
import androidx.fragment.app.setFragmentResult

/**
 * CheckedChangeListener's branch for the types other than 0 (type 0, a CallScreenDialog owner, is
 * handled there): the owner is a Chip, and the event goes to its k listener when one is set.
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
