/*
 * Holds an avatar gallery binding together with its adapter; the root is cast to CardView, so any
 * other root type throws.
 */
package app.themes.ui

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.call.color.app.fragments.diy.AvatarAdapter
import com.callerscreen.colorphone.themes.callflash.databinding.ItemAvatarGalleryBinding

class CardItemHolder(
    val adapter : AvatarAdapter,
    val binding : ItemAvatarGalleryBinding) : RecyclerView.ViewHolder(binding.root as CardView)
