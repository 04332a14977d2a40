/*
 * Shows language choices in a RecyclerView, one row per LanguageItem, with a flag image, a
 * checkbox and a name, and tracks one selected position. A row click goes through
 * SelectionClickListener to selectPosition. That method redraws the old and new rows on their live
 * holders when it can, or asks for a rebind with notifyItemChanged, and then reports the position
 * through onSelectedPos. onCreateViewHolder inflates item_language and checks that its three
 * required children exist. The direct redraw path needs the RecyclerView saved by
 * onAttachedToRecyclerView.
 */
package app.fragments

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryItemBinding
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.app.App
import androidx.viewbinding.ViewBindings

/**
 * [RecyclerView.Adapter] that can display a list of [LanguageItem].
 */
class LanguageAdapter(
    val onSelectedPos: (Int) -> Unit
) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * NO_POSITION (-1) matches no row in onBindViewHolder, so every row starts unchecked.
     */
    var selectedPos = RecyclerView.NO_POSITION

    /**
     * The default setter calls no notify method, so whoever assigns a new list must trigger the
     * redraw.
     */
    var languages: List<LanguageItem> = emptyList()

    /**
     * This stays null until the adapter is attached; while it is null, selectPosition can only use
     * notifications.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun selectPosition(position: Int) {
        // If a row was already selected, it has to be cleared as well. For a first selection, only
        // the new row is rebound.
        if (selectedPos != RecyclerView.NO_POSITION) {
            val old = selectedPos
            selectedPos = position
            recyclerView?.let { rv ->
                val oldHolder = rv.findViewHolderForAdapterPosition(old) as? LanguageViewHolder
                val newHolder = rv.findViewHolderForAdapterPosition(selectedPos) as? LanguageViewHolder
                oldHolder?.let { holder ->
                    (holder.binding.firstView as CheckBox).isChecked = false
                    holder.binding.constraintRoot.background = AppCompatResources.getDrawable(App.instance, R.drawable.bg_item_language_normal)
                } ?: notifyItemChanged(old)

                newHolder?.let { holder ->
                    (holder.binding.firstView as CheckBox).isChecked = true
                    holder.binding.constraintRoot.background = AppCompatResources.getDrawable(App.instance, R.drawable.bg_item_language_selected)
                }
            } ?: let {
                notifyItemChanged(old)
                notifyItemChanged(selectedPos)
            }
        } else {
            selectedPos = position
            notifyItemChanged(position)
        }

        // This runs on every call, including a tap on the row that is already selected. Example:
        // with 2 selected and 5 tapped, row 2 is cleared, row 5 is checked, and onSelectedPos(5)
        // is called.
        onSelectedPos(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        // Id of the first required child view that is not found
        var missingId = R.id.iv_country
        val ivCountry = ViewBindings.findChildViewById(view, R.id.iv_country) as ImageView?
        if (ivCountry != null) {
            missingId = R.id.rb_language
            val rbLanguage = ViewBindings.findChildViewById(view, R.id.rb_language) as CheckBox?
            if (rbLanguage != null) {
                missingId = R.id.tv_name_country
                val tvNameCountry = ViewBindings.findChildViewById(view, R.id.tv_name_country) as AppCompatTextView?
                if (tvNameCountry != null) {
                    return LanguageViewHolder(
                        GalleryItemBinding(view as ConstraintLayout, ivCountry, rbLanguage, tvNameCountry, 5)
                    )
                }
            }
        }
        // getResourceName gives the full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = languages[position]
        val selected = position == selectedPos
        renderLanguage(holder, item, selected)
        with(holder) {
            // The listener captures this bind's position with kind 0, which routes the click back
            // to selectPosition.
            itemView.setOnClickListener(SelectionClickListener(position, 0, this@LanguageAdapter))
        }
    }

    override fun getItemCount(): Int = languages.size

    private fun renderLanguage(
        holder: LanguageViewHolder,
        item: LanguageItem,
        selected: Boolean
    ) {

        // The binding slots are cast by role: extra is the flag image, firstView the checkbox and
        // secondView the name text.
        val countryImage = holder.binding.extra as ImageView
        countryImage.setImageResource(item.iconRes)
        val rbLanguage = holder.binding.firstView as CheckBox
        rbLanguage.isChecked = selected
        val background: Drawable? =
            if (selected) AppCompatResources.getDrawable(App.instance, R.drawable.bg_item_language_selected)
            else AppCompatResources.getDrawable(App.instance, R.drawable.bg_item_language_normal)
        holder.binding.constraintRoot.background = background

        val tvCountryName = holder.binding.secondView as AppCompatTextView
        // A set nameRes wins. Otherwise the text is the locale's language name in the default
        // locale, so language "fr" with country "FR" shows "French" under an English default.
        tvCountryName.text = item.nameRes?.let { nameRes ->
            holder.itemView.context.getString(nameRes)
        } ?: item.toLocale().displayLanguage
    }
}
