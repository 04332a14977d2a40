package groupthemes

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThemeUnlockAdBinding
import com.android.call.color.app.fragments.explore.GroupThemeAdapter

/** A theme card of a category's strip (GroupThemeAdapter). */
class ThemeHolder(val adapter: GroupThemeAdapter, val binding: ThemeUnlockAdBinding) : RecyclerView.ViewHolder(binding.root)
