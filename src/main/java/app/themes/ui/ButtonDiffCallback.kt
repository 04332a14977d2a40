/*
 * Lets DiffUtil match call-button entries by btnId and redraw a row when any displayed or stored
 * field differs.
 */
package app.themes.ui

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.entities.ButtonCallEntity

class ButtonDiffCallback : DiffUtil.ItemCallback<ButtonCallEntity>() {
    /**
     * Compares every listed field; one differing field, such as downloaded or price, marks the
     * item changed and rebinds its card.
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

    /**
     * The same btnId means the same item, so DiffUtil shows a change in place rather than a remove
     * and insert.
     */
    override fun areItemsTheSame(oldItem: ButtonCallEntity, newItem: ButtonCallEntity) =
        oldItem.btnId == newItem.btnId
}
