/*
 * Holds one inflated list row plus the adapter that created it.
 */
package fragments

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding

class RingtoneViewHolder(
    val adapter: RingtoneAdapter,
    val binding: ListItemBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

}
