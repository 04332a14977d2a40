/*
 * Tells DiffUtil how to match ringtone rows across list updates: identity rests on ringtoneId
 * alone, while content equality compares every listed field.
 */
package fragments

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.entities.RingtoneEntity

class RingtoneDiffCallback : DiffUtil.ItemCallback<RingtoneEntity>() {

    /**
     * A row with the same id but any changed field, such as downloaded flipping, is rebound in
     * place instead of being moved.
     */
    override fun areContentsTheSame(
        oldItem: RingtoneEntity,
        newItem: RingtoneEntity
    ): Boolean =
        oldItem.run {
            ringtoneId == newItem.ringtoneId &&
                    name == newItem.name &&
                    soundUrl == newItem.soundUrl &&
                    imageThumb == newItem.imageThumb &&
                    category == newItem.category &&
                    entityType == newItem.entityType &&
                    price == newItem.price &&
                    weight == newItem.weight &&
                    version == newItem.version &&
                    isNew == newItem.isNew &&
                    downloaded == newItem.downloaded &&
                    isActive == newItem.isActive
        }

    /**
     * Two entries with equal ringtoneId count as the same row even if every other field differs.
     */
    override fun areItemsTheSame(oldItem: RingtoneEntity, newItem: RingtoneEntity): Boolean =
        oldItem.ringtoneId == newItem.ringtoneId

}
