package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import com.callerscreen.colorphone.themes.callflash.databinding.ItemAvatarBinding

/**
 * Holds the inflated ItemAvatarBinding so binding code reaches its views.
 */
class ItemBindingHolder(val binding: ItemAvatarBinding) : RecyclerView.ViewHolder(binding.root)
