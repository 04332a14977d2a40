/*
 * Shows a list of call-button styles as cards, each with an accept image and a decline image, and
 * outlines the selected card. Each view holder keeps a reference to this adapter, so binding can
 * read selectedPosition. The first submitted list that holds an entry with the constructor
 * entity's btnId fixes which position is outlined.
 */
package app.buttoncall

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.SelectionClickListener
import app.ui.binding.CardPairBinding
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.card.MaterialCardView

class ButtonCallAdapter(val selectedEntity: ButtonCallEntity?) : BaseListAdapter<ButtonCallEntity>(ButtonCallDiffCallback()) {
    /**
     * Index of the outlined card; -1 (NO_POSITION) means none. It is computed only while still -1,
     * so a later submitList never moves it, but a list with no match leaves it at -1 for the next
     * submit to retry.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonCallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.button_call_item, parent, false)
        val card = view as MaterialCardView
        // binds the item views by hand, reporting the first one that is missing
        var missingId = R.id.layout_icon_call
        // layout_icon_call is only checked for presence; left and right become the two images of
        // the binding.
        if ((ViewBindings.findChildViewById(view, R.id.layout_icon_call) as ConstraintLayout?) != null) {
            missingId = R.id.left
            val left = ViewBindings.findChildViewById(view, R.id.left) as ImageView?
            if (left != null) {
                missingId = R.id.right
                val right = ViewBindings.findChildViewById(view, R.id.right) as ImageView?
                if (right != null) {
                    return ButtonCallViewHolder(this, CardPairBinding(card, card, left, right, 0))
                }
            }
        }
        // Reached only when one of the three lookups failed; missingId then names the first view
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ButtonCallViewHolder
        val entity = getItem(position)!!
        holder.binding.apply {
            entity.displayAcceptToImage(image2)
            entity.displayDeclineToImage(image1)
            cardView1.apply {
                // The outline is the small_margin dimension on the selected card and 0 on the
                // others, so rebinding a recycled card clears any outline it showed before.
                strokeWidth =
                    if (holder.adapter.selectedPosition == position) holder.itemView.context.resources.getDimensionPixelSize(R.dimen.small_margin) else 0
                setOnClickListener(SelectionClickListener(holder, entity, position))
            }
        }
    }

    override fun submitList(list: List<ButtonCallEntity>?) {
        super.submitList(list)
        if (selectedPosition == RecyclerView.NO_POSITION)
            // indexOfFirst gives -1 when nothing matches or selectedEntity is null, the same value
            // as NO_POSITION; e.g. btnIds [5, 7, 9] with a selected btnId of 7 give 1.
            selectedPosition = list?.indexOfFirst { selectedEntity != null && it.btnId == selectedEntity.btnId } ?: RecyclerView.NO_POSITION
    }
}
