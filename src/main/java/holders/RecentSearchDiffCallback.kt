package holders

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.models.contacts.RecentContact

/** Recent searches (ThemeAdapter type 0): the same row while the search's id is. */
class RecentSearchDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as RecentContact).id == (newItem as RecentContact).id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
