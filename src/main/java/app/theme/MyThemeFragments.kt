/*
 * Builds a MyThemeFragment whose arguments hold the given tab's enum name under the key
 * "my_theme_tab".
 */
package app.theme

import android.os.Bundle
import com.android.call.color.app.fragments.my_list.MyThemTab
import com.android.call.color.app.fragments.my_list.MyThemeFragment

object MyThemeFragments {
    fun newInstance(type: MyThemTab): MyThemeFragment {
        val bundle = Bundle()
        bundle.putString("my_theme_tab", type.name)
        val fragment = MyThemeFragment()
        fragment.arguments = bundle
        return fragment
    }
}
