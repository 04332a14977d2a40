package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemRecentSearchBinding
import com.android.call.color.app.adapters.ThemeAdapter

/** A recent search's row (ThemeAdapter type 0): its adapter next to the binding. */
class RecentSearchHolder(val adapter: ThemeAdapter, val binding: ItemRecentSearchBinding) : RecyclerView.ViewHolder(binding.root)
