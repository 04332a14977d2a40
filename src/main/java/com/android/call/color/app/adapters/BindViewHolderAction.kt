/*
 * Fills one recent-call row from a RecentListItem. It builds the name line from the contact name
 * or number, location, label, grouped-call count and search highlight. It then sets the HH:mm
 * time, duration, SIM badge, photo and call-type icon, and wires the overflow menu and the row
 * click. Colors are read from theme resources on every bind, and call type 3 switches the time and
 * SIM tint to the error color. All display settings come from the adapter, so a change there shows
 * only after the row is bound again.
 */
package com.android.call.color.app.adapters

import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.audio.HashedKey
import app.audio.RecentListItem
import app.itemview.OverflowMenuClickListener
import app.ui.binding.RecentItemBinding2
import app.util2.ActivityUtils
import app.util2.AppHelpers
import app.ads.view.setGone
import app.ads.view.setVisibleOrGone
import com.android.call.color.commons.helpers.ContactImageHelper
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import java.util.Calendar
import java.util.Locale

class BindViewHolderAction(
    private val adapter: RecentItemModelAdapter,
    private val holder: HashedKey
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {

        val binding = RecentItemBinding2.bind(view)
        // This is an unchecked cast, so a HashedKey that is not a RecentListItem throws
        // ClassCastException.
        val item = holder as RecentListItem
        val entry = item.entry
        val callType = entry.callType
        val fontSize = adapter.textSize

        val context = binding.root
        val colorPrimary = ContextCompat.getColor(
            context.context,
            com.callerscreen.colorphone.themes.callflash.R.color.colorPrimary
        )
        val colorSecondary = ContextCompat.getColor(
            context.context,
            com.callerscreen.colorphone.themes.callflash.R.color.contentSecondary
        )
        val colorError = ContextCompat.getColor(
            context.context,
            com.callerscreen.colorphone.themes.callflash.R.color.error
        )

        // Selection is tested with the entry id, not with the adapter position.
        val isSelected = adapter.selectedPositions.contains(entry.id)
        binding.container.isSelected = isSelected

        // name
        val contact = adapter.findContact(item)
        // When no contact matches, the raw number is shown instead.
        val nameToDisplay = contact?.nameToDisplay ?: entry.number
        var nameText: CharSequence = SpannableString(nameToDisplay)

        val location = entry.location
        // For example, name Ann with location Paris gives "Ann - Paris". When the adapter has no
        // detailFormat, the label is added too, giving "Ann - Paris, Mobile".
        if (location.isNotEmpty()) {
            nameText = SpannableString("$nameToDisplay - $location")
            if (adapter.detailFormat == null) {
                nameText = SpannableString("$nameToDisplay - $location, ${entry.label}")
            }
        }

        val rawIds = entry.rawIds
        // For example, two merged raw ids give the suffix "(3)".
        if (rawIds.isNotEmpty()) {
            // the count includes the first call as well
            nameText = SpannableString("$nameText (${rawIds.size + 1})")
        }

        // highlight the search words
        val query = adapter.searchQuery
        // The match is a case-sensitive substring test on the whole query, and the highlighted
        // text replaces nameText.
        if (query.isNotEmpty() && nameText.contains(query)) {
            val str = ActivityUtils.highlightText(nameText.toString(), query, colorPrimary)
            nameText = SpannableString(str)
        }

        val time: CharSequence
        val duration: CharSequence

        // name
        binding.name.apply {
            text = nameText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        }

        // time of call
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        // The timestamp is in seconds and is multiplied by 1000 for Calendar, so 60 becomes 60000
        // ms. Only the 24-hour time of day is shown, not the date.
        calendar.setTimeInMillis(1000L * entry.timestamp)
        time = DateFormat.format("HH:mm", calendar).toString()

        binding.dateTime.apply {
            text = time
            // Type 3 is the same type that gets the ic_missing_call icon below.
            setTextColor(if (callType == 3) colorError else colorSecondary)
            // Secondary text is 80% of the name size, so a 40px name gives 32px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * 0.8f)
        }

        // duration
        duration = AppHelpers.formatDuration(entry.duration)
        binding.itemRecentsDuration.apply {
            text = duration
            setTextColor(colorSecondary)
            // The duration is hidden for types 3 and 5 and for any duration of zero or less.
            val ns = (callType == 3 ||
                    callType == 5 ||
                    entry.duration <= 0)

            setVisibleOrGone(ns.not())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * 0.8f)
        }

        // When the overflow icon is hidden, the duration gets the adapter's right padding at its
        // end.
        if (adapter.overflowVisible.not()) {
            binding.itemRecentsDuration.setPadding(0, 0, adapter.rightPadding, 0)
        }

        // The badge needs both the adapter's showSim flag and a simSlot other than -1.
        val ns = adapter.showSim && entry.simSlot != -1
        binding.itemRecentsSimImage.setVisibleOrGone(ns)

        // sim card
        if (adapter.showSim && entry.simSlot != -1) {

            // Slot 2 gets the second-SIM icon, and every other slot value gets the first-SIM icon.
            val image = if (entry.simSlot == 2) {
                com.callerscreen.colorphone.themes.callflash.R.drawable.ic_sim_card_2
            } else {
                com.callerscreen.colorphone.themes.callflash.R.drawable.ic_sim_card_1
            }

            binding.itemRecentsSimImage.setImageResource(image)

            val actualColor = if (callType == 3) {
                colorError
            } else colorSecondary

            binding.itemRecentsSimImage.setColorFilter(actualColor, PorterDuff.Mode.SRC_IN)
        }

        // A new ContactImageHelper is created on every bind to load the photo from photoUri and
        // photoKey.
        ContactImageHelper(context.context).loadImage(
            path = entry.photoUri,
            view = binding.itemRecentsImage,
            key = entry.photoKey,
            holder = null
        )

        // call type
        val drawable = when (callType) {
            // Type 2 shows the outgoing icon, type 3 the missed icon, and every other type,
            // including 5, the incoming icon.
            2 -> ContextCompat.getDrawable(
                context.context,
                com.callerscreen.colorphone.themes.callflash.R.drawable.ic_outgoing_call_vector
            )

            3 -> ContextCompat.getDrawable(
                context.context,
                com.callerscreen.colorphone.themes.callflash.R.drawable.ic_missing_call
            )

            else -> ContextCompat.getDrawable(
                context.context,
                com.callerscreen.colorphone.themes.callflash.R.drawable.ic_incoming_call_vector
            )
        }

        binding.type.setImageDrawable(drawable)
        binding.overflowMenuIcon.setVisibleOrGone(adapter.overflowVisible)
        binding.overflowMenuIcon.apply {
            // mutate() gives this view its own drawable state, so later changes do not affect
            // other views that share the resource.
            this.drawable.mutate()
            // A new listener is set on each bind, so the menu acts on whatever entry is currently
            // bound to this view.
            setOnClickListener(
                OverflowMenuClickListener(
                    adapter,
                    entry,
                    item,
                    binding
                )
            )
        }

        // Row clicks are debounced, and ContactClickAction ignores them while action mode is
        // active.
        binding.root.setDebouncedClickListener(ContactClickAction(adapter, item))
    }

}
