/*
 * Tells DiffUtil how two FakeCallEntity lists differ: rows are paired by btnId, and a paired row
 * counts as changed when any of the twelve compared fields differs.
 */
package app.fakecall

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.entities.FakeCallEntity

class FakeCallDiffCallback : DiffUtil.ItemCallback<FakeCallEntity>() {
    override fun areItemsTheSame(oldItem: FakeCallEntity, newItem: FakeCallEntity): Boolean {
        // Equal btnId values pair old and new entries as one item, whatever their other fields
        // hold.
        return oldItem.btnId == newItem.btnId
    }

    override fun areContentsTheSame(oldItem: FakeCallEntity, newItem: FakeCallEntity): Boolean {
        // Each field is compared with ==, so a change in any one (for example downloaded going
        // from false to true) marks the row for rebinding.
        return (((((((((((oldItem.btnId == newItem.btnId
                && oldItem.name == newItem.name)
                && oldItem.isActive == newItem.isActive)
                && oldItem.image_url == newItem.image_url)
                && oldItem.image_thumb == newItem.image_thumb)
                && oldItem.animType == newItem.animType)
                && oldItem.entityType == newItem.entityType)
                && oldItem.price == newItem.price)
                && oldItem.weight == newItem.weight)
                && oldItem.version == newItem.version)
                && oldItem.isNew == newItem.isNew)
                && oldItem.downloaded == newItem.downloaded)
    }
}
