/*
 * Routes a row click by kind: 0 selects the position in a LanguageAdapter, and any other value
 * selects it in a ThemesComponent.
 */
package app.fragments

import android.view.View
import com.android.call.color.commons.dialogs.ThemesComponent

class SelectionClickListener(
    val position: Int,
    val kind: Int,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as LanguageAdapter).selectPosition(position)
            else -> (owner as ThemesComponent).select(position)
        }
    }
}
