/*
 * Tells DiffUtil when two avatar entries are the same avatar, and when that avatar's row must be
 * redrawn.
 */
package app.themes.ui

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.entities.AvatarEntity

class AvatarDiffCallback : DiffUtil.ItemCallback<AvatarEntity>() {
    /**
     * Any change in the URL, the thumbnail or the downloaded flag triggers a rebind, so a finished
     * download redraws the row.
     */
    override fun areContentsTheSame(oldItem: AvatarEntity, newItem: AvatarEntity): Boolean =
        oldItem.avatarId == newItem.avatarId && oldItem.imageUrl == newItem.imageUrl &&
                oldItem.imageThumb == newItem.imageThumb && oldItem.downloaded == newItem.downloaded

    override fun areItemsTheSame(oldItem: AvatarEntity, newItem: AvatarEntity): Boolean =
        oldItem.avatarId == newItem.avatarId
}
