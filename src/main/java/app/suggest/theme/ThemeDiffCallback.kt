/*
 * Lets a RecyclerView diff match theme rows by theme id and decide whether a matched row's shown
 * state changed.
 */
package app.suggest.theme

import androidx.recyclerview.widget.DiffUtil
import com.android.call.color.commons.data.model.ThemeDetail

class ThemeDiffCallback : DiffUtil.ItemCallback<ThemeDetail>() {
    /**
     * Only reward, unlock, theme id and wallpaper id are compared, so a change in any other
     * ThemeDetail field reports no content change.
     */
    override fun areContentsTheSame(oldItem: ThemeDetail, newItem: ThemeDetail): Boolean {
        return oldItem.theme.isReward == newItem.theme.isReward
                && oldItem.theme.unlock == newItem.theme.unlock
                && oldItem.theme.themeId == newItem.theme.themeId
                && oldItem.theme.wallpaperId == newItem.theme.wallpaperId
    }

    override fun areItemsTheSame(oldItem: ThemeDetail, newItem: ThemeDetail): Boolean {
        return oldItem.theme.themeId == newItem.theme.themeId
    }
}
