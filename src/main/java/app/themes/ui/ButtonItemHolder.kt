/*
 * Keeps the adapter so that clicks can read and move its selectedPosition.
 */
package app.themes.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardPairBinding

class ButtonItemHolder(
    val adapter: ButtonAdapter,
    val binding:CardPairBinding) : RecyclerView.ViewHolder(binding.root)
