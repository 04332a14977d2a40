package app.avatar.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageBinding
import com.android.call.color.app.fragments.theme_avatar.ThemeAvatarAdapter

/** The gallery tile of the avatar picker; [fragment] is the adapter whose gallery callback it runs. */
class AvatarAdapterViewHolder(val fragment: ThemeAvatarAdapter, val binding: ImageBinding) :
    RecyclerView.ViewHolder(binding.root)
