/*
 * Inflates indicator_step and holds its two step labels, found with !!, so a missing id throws
 * NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of indicator_step: the two steps of IndicatorStepCustom. */
class IndicatorStepBinding(private val rootView: View, val tvStepOne: TextView, val tvStepTwo: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IndicatorStepBinding {
            // When attachToParent is true and parent is not null, root is the parent and both
            // lookups search it.
            val root = inflater.inflate(R.layout.indicator_step, parent, attachToParent)
            return IndicatorStepBinding(root, root.findViewById(R.id.tv_step_one)!!, root.findViewById(R.id.tv_step_two)!!)
        }
    }
}
