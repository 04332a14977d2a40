/*
 * Inflates fragment_my_list and holds its TabLayout and ViewPager2. Both ids must exist, or the !!
 * after findViewById throws NullPointerException during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.tabs.TabLayout
import viewsupport.BindingBase

/** The views of fragment_my_list: the used / downloaded / custom tabs and their pages. */
class FragmentMyListBinding(private val rootView: View, val tabLayout: TabLayout, val viewPager: ViewPager2) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMyListBinding {
            // Root is the parent itself when attachToParent is true and parent is not null, so the
            // lookups then search the parent.
            val root = inflater.inflate(R.layout.fragment_my_list, parent, attachToParent)
            return FragmentMyListBinding(root, root.findViewById(R.id.tab_layout)!!, root.findViewById(R.id.view_pager)!!)
        }
    }
}
