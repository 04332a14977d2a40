/*
 * Handles a tap on a button card by moving the adapter's selection to this position, redrawing the
 * old selection and reporting the tapped entity through onItemClick.
 */
package app.themes.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.callerscreen.colorphone.themes.callflash.R

class ButtonClickListener(
    private val holder : ButtonItemHolder,
    private val position : Int,
    private val adapter : ButtonAdapter,
    private val item : ButtonCallEntity) : View.OnClickListener {

    override fun onClick(view: View) {
        val previousPosition = holder.adapter.selectedPosition
        holder.adapter.selectedPosition = position
        // Only the previous row is rebound; this card's stroke is set directly below.
        if (previousPosition != NO_POSITION) {
            holder.adapter.notifyItemChanged(previousPosition)
        }
        // selectedPosition was just set to position, so this card takes the tiny_margin stroke.
        holder.binding.cardView1.strokeWidth = if (holder.adapter.selectedPosition == position) {
            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tiny_margin)
        } else {
            0
        }
        adapter.onItemClick(item)
    }
}
