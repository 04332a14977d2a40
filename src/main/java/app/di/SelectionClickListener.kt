/*
 * One click listener serves three lists, and kind picks which one. With kind 0 it moves the
 * background adapter's selection, with 1 it logs a button-call choice and outlines the tapped
 * card, and with any other kind it moves the avatar adapter's selection. The first constructor
 * takes the kind as given, and the second always sets 1.
 */
package app.di

import android.view.View
import app.buttoncall.ButtonCallViewHolder
import com.android.call.color.app.fragments.background.BackgroundAdapter
import com.android.call.color.app.fragments.diy.AvatarAdapter
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.callerscreen.colorphone.themes.callflash.R
import app.analytics.AnalyticsEvents
import app.analytics.ScreenNames
import app.util2.ActivityUtils

class SelectionClickListener : View.OnClickListener {
    /**
     * Chooses the cast used on owner and item in onClick, so it must match the kinds of objects
     * that were passed in.
     */
    val kind: Int
    val owner: Any?
    val position: Int
    val item: Any?

    constructor(adapter: BaseListAdapter<*>, position: Int, item: Any?, kind: Int) {
        this.kind = kind
        this.owner = adapter
        this.position = position
        this.item = item
    }

    constructor(holder: ButtonCallViewHolder, item: ButtonCallEntity, position: Int) {
        this.kind = 1
        this.owner = holder
        this.item = item
        this.position = position
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // BackgroundAdapter
                val adapter = owner as BackgroundAdapter
                val model = item as SlotHolder
                val previousSelected = adapter.selectedPosition
                // Moving the selection redraws both the old and the new row. Tapping the row that
                // is already selected skips the redraw, but the item is still passed to
                // onClickItem.
                if (position != previousSelected) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(previousSelected)
                    adapter.notifyItemChanged(position)
                }
                adapter.onClickItem((model as WallpaperModel).wallpaper)
            }
            1 -> {
                // ButtonCallViewHolder
                val holder = owner as ButtonCallViewHolder
                val entity = item as ButtonCallEntity
                val context = holder.binding.cardView1.context
                ActivityUtils.logEvent(context, ScreenNames.BUTTON_CALL, AnalyticsEvents.BUTTON_ID_PREFIX + entity.btnId)
                val adapter = holder.adapter
                val previous = adapter.selectedPosition
                adapter.selectedPosition = position
                // -1 means nothing was selected, so there is no old row to redraw.
                if (previous != -1) {
                    adapter.notifyItemChanged(previous)
                }
                // selectedPosition was just set to this position, so this picks small_margin, and
                // the stroke is set on this holder directly instead of through a rebind.
                val stroke = if (adapter.selectedPosition == position) {
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.small_margin)
                } else 0
                holder.binding.cardView1.strokeWidth = stroke
            }
            else -> {
                // AvatarAdapter
                val adapter = owner as AvatarAdapter
                val entity = item as AvatarEntity?
                val previousPosition = adapter.selectedPosition
                if (position != previousPosition) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(previousPosition)
                    adapter.notifyItemChanged(position)
                }
                // The !! throws if this listener was built with a null item.
                adapter.onClickItem(entity!!)
            }
        }
    }
}
