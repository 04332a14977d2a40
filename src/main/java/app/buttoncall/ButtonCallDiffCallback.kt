/*
 * Tells the list differ that two button entries are the same item when their btnId matches, and
 * that a bound card is unchanged only when all twelve compared fields are equal.
 */
package app.buttoncall

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.entities.ButtonCallEntity

class ButtonCallDiffCallback : DiffUtil.ItemCallback<ButtonCallEntity>() {
    override fun areItemsTheSame(oldItem: ButtonCallEntity, newItem: ButtonCallEntity) =
        oldItem.btnId == newItem.btnId

    /**
     * Any single difference, such as downloaded turning true, makes the card rebind.
     */
    override fun areContentsTheSame(oldItem: ButtonCallEntity, newItem: ButtonCallEntity) =
        oldItem.btnId == newItem.btnId &&
                oldItem.name == newItem.name &&
                oldItem.isActive == newItem.isActive &&
                oldItem.acceptImageUrl == newItem.acceptImageUrl &&
                oldItem.declineImageUrl == newItem.declineImageUrl &&
                oldItem.animType == newItem.animType &&
                oldItem.entityType == newItem.entityType &&
                oldItem.price == newItem.price &&
                oldItem.weight == newItem.weight &&
                oldItem.version == newItem.version &&
                oldItem.isNew == newItem.isNew &&
                oldItem.downloaded == newItem.downloaded
}
