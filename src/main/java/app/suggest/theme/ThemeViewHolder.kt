package app.suggest.theme

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.m2_2
import binding.ItemSuggestThemeBinding
import com.android.call.color.app.fragments.suggest_theme.SuggestThemeAdapter

/**
 * The binding root must be a CardView, or construction throws ClassCastException.
 */
class ThemeViewHolder(
    val owner: SuggestThemeAdapter,
    val binding: ItemSuggestThemeBinding
) : m2_2(binding.root as CardView) {

}
