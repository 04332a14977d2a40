/*
 * Keeps one suggested-theme row's binding and its adapter; the binding root must be a CardView, or
 * construction throws.
 */
package app.suggest.theme

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import binding.ItemSuggestThemeBinding
import com.android.call.color.app.fragments.suggest_theme.SuggestThemeAdapter

class ThemeViewHolder(
    val owner: SuggestThemeAdapter,
    val binding: ItemSuggestThemeBinding
) : RecyclerView.ViewHolder(binding.root as CardView) {

}
