package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioDialogBinding

/**
 * Holds the inflated RadioDialogBinding so binding code reaches its views.
 */
class ItemBindingHolder(val binding: RadioDialogBinding) : RecyclerView.ViewHolder(binding.root)
