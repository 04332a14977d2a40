/*
 * Shows call-button pairs as cards and tracks one selected card through selectedPosition, which
 * its view holders and ButtonClickListener read and change. Each bind sizes the card, loads the
 * accept and decline images and draws a stroke only on the selected card.
 */
package app.themes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import callbacks.ClickAction
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.CardPairBinding

class ButtonAdapter(val onItemClick:ClickAction) :
    BaseListAdapter<ButtonCallEntity>(ButtonDiffCallback()) {

    val selectedItem: ButtonCallEntity? = null

    @JvmField
    var selectedPosition = NO_POSITION

    override fun submitList(list: List<ButtonCallEntity>?) {
        super.submitList(list)
        // The selection is only looked up while nothing is selected yet
        if (selectedPosition == NO_POSITION) {
            // indexOfFirst gives -1 when nothing matches, the same value as NO_POSITION, and a
            // null list also leaves NO_POSITION.
            selectedPosition = list?.indexOfFirst { it.btnId == selectedItem?.btnId } ?: NO_POSITION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ButtonItemHolder(
            this,
            CardPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ButtonItemHolder
        val item = getItem(position)
        val binding = holder.binding
        binding.rootView.context?.let {
            // Each card is 35% of the screen width; for example, a 1080 px wide screen gives 378
            // px.
            binding.rootView.layoutParams.width = (it.resources.displayMetrics.widthPixels * 0.35).toInt()
        }
        item.displayAcceptToImage(binding.image2)
        item.displayDeclineToImage(binding.image1)
        // Rows that are not selected get width 0, so a recycled card never keeps an old selection
        // stroke.
        val strokeWidth = if (holder.adapter.selectedPosition == position) {
            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)

        } else {
            0
        }

        binding.cardView1.strokeWidth = strokeWidth

        // Each bind creates a new listener that holds the position used by this bind.
        val clickListener = ButtonClickListener(holder, position, holder.adapter, item)
        binding.cardView1.setOnClickListener(clickListener)
    }
}
