package featured

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeData

/** A category's row is the same row while its category id is; its content while its themes are. */
class GroupThemeDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as FeaturedThemeData).category.categoryId == (newItem as FeaturedThemeData).category.categoryId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
