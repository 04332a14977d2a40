package app.buttoncall

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardPairBinding

/**
 * The holder's itemView is binding.rootView; adapter gives the bind step access to
 * selectedPosition.
 */
class ButtonCallViewHolder(val adapter: ButtonCallAdapter, val binding: CardPairBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        @JvmField
        val defaultViewType = 0
    }
}
