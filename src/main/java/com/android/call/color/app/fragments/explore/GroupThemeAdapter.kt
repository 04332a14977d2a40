/*
 * Binds FeaturedThemeModel items to theme cards. onCreateViewHolder inflates a single card layout
 * for every view type and looks up each required child view. If any is absent it throws a
 * NullPointerException naming that id, and otherwise it wraps the views in a ThemeUnlockAdBinding
 * held by a ThemeHolder that points back to this adapter. onBindViewHolder sizes the card as a
 * fraction of the screen width, loads the wallpaper, avatar and button images, toggles two badges,
 * and sends card taps to onThemeClickItem with the theme's ThemeDetail.
 */
package com.android.call.color.app.fragments.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeModel
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.model.ThemeDetail
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.imageview.ShapeableImageView
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import app.ui.binding.ThemeUnlockAdBinding
import bindingutils.ChildViewFinder
import com.android.call.color.app.fragments.featured_theme.FeaturedThemeDiffCallback
import groupthemes.ThemeHolder

class GroupThemeAdapter(
    val onThemeClickItem: (ThemeDetail) -> Unit
) : BaseListAdapter<FeaturedThemeModel>(FeaturedThemeDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates ThemeHolder instances.
        val themeHolder = holder as ThemeHolder
        // Models that are not FeaturedModel are left unbound, so the card keeps its previous
        // content.
        if (model is FeaturedThemeModel.FeaturedModel) {
            val themeDetail = model.themeDetail
            with(themeHolder.binding) {
                (root as CardView).apply {
                    context?.let {
                        // On a 1080 px wide phone the card is 1080 × 0.35 = 378 px wide; on a
                        // tablet it is 1080 × 0.20 = 216 px.
                        layoutParams.width = (it.resources.displayMetrics.widthPixels * if (it.resources.getBoolean(
                                R.bool.is_tablet)) 0.20 else 0.35).toInt()
                    }
                    // The tap is debounced and passes the ThemeDetail of the model bound here.
                    setDebouncedClickListener {
                        themeHolder.adapter.onThemeClickItem.invoke(model.themeDetail)
                    }
                }
                // Each image is loaded only when its part of the theme is non-null; a null part
                // leaves that view as it was.
                themeDetail.wallpaper?.run {
                    this.displayToImage(this@with.imPro as ImageView)
                }
                themeDetail.avatar?.run {
                    this.displayToImage(this@with.unlockTheme as ShapeableImageView)
                }
                // The same button object supplies both the accept image and the decline image, in
                // two separate calls.
                themeDetail.button?.run {
                    this.displayAcceptToImage(this@with.icClose)
                }
                themeDetail.button?.run {
                    this.displayDeclineToImage(this@with.imPreview as ImageView)
                }
                (this.icThemePro as ImageView).visibility = if (themeDetail.theme.isReward) View.VISIBLE else View.GONE
                (this.imUnlock as ImageView).visibility = if (themeDetail.theme.type != "VIDEO") View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * viewType is ignored, so every row gets the same card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_explore_theme_layout, parent, false)
        // Throws for the first required child view that the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The lookups run in this order, so the exception names the first id that is missing in
        // this sequence.
        val animationViewAccept = ChildViewFinder.findChildViewById(R.id.animationView_accept, view) as LottieAnimationView?
            ?: missingView(R.id.animationView_accept)
        val animationViewDecline = ChildViewFinder.findChildViewById(R.id.animationView_decline, view) as LottieAnimationView?
            ?: missingView(R.id.animationView_decline)
        // The root must be a CardView; it is passed to the binding twice, as the first and fourth
        // arguments.
        val card = view as CardView
        val icAvatar = ChildViewFinder.findChildViewById(R.id.ic_avatar, view) as ShapeableImageView?
            ?: missingView(R.id.ic_avatar)
        val icCallAccept = ChildViewFinder.findChildViewById(R.id.ic_call_accept, view) as ImageView?
            ?: missingView(R.id.ic_call_accept)
        val icPro = ChildViewFinder.findChildViewById(R.id.ic_pro, view) as ImageView?
            ?: missingView(R.id.ic_pro)
        val iconCallCancel = ChildViewFinder.findChildViewById(R.id.icon_call_cancel, view) as ImageView?
            ?: missingView(R.id.icon_call_cancel)
        val imWallpaper = ChildViewFinder.findChildViewById(R.id.im_wallpaper, view) as ImageView?
            ?: missingView(R.id.im_wallpaper)
        val ivVideo = ChildViewFinder.findChildViewById(R.id.ivVideo, view) as ImageView?
            ?: missingView(R.id.ivVideo)
        val nameCall = ChildViewFinder.findChildViewById(R.id.name_call, view) as AppCompatTextView?
            ?: missingView(R.id.name_call)
        return ThemeHolder(
            adapter = this@GroupThemeAdapter,
            // The last argument selects the layout variant of the shared binding class.
            binding = ThemeUnlockAdBinding(
                card, animationViewAccept, animationViewDecline, card, icAvatar, icCallAccept,
                icPro, iconCallCancel, imWallpaper, ivVideo, nameCall, 0))
    }
}
