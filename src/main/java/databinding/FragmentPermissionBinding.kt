/*
 * Inflates fragment_permission and holds its two ItemSetting rows, looked up by id with !!, so a
 * missing row throws NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.call.color.commons.views.ItemSetting
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_permission: the notifications and default phone app rows. */
class FragmentPermissionBinding(
    private val rootView: View,
    val pushNotifications: ItemSetting,
    val setDefaultApp: ItemSetting,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers call inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPermissionBinding {
            val root = inflater.inflate(R.layout.fragment_permission, parent, attachToParent)
            // Both views must be ItemSetting instances, or the constructor call throws
            // ClassCastException.
            return FragmentPermissionBinding(root, root.findViewById(R.id.push_notifications)!!, root.findViewById(R.id.set_default_app)!!)
        }
    }
}
