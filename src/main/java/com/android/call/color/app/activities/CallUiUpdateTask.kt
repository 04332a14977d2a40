/*
 * Applies one of three UI updates to an activity, chosen by kind, with the payload's type fixed by
 * that kind. Kind 0 fills the call screen from the activity's contact and an optional avatar
 * bitmap, then marks which SIM carries the current call. Kind 1 sets the caller title from a
 * ContactInfo. Every other kind treats the payload as a list of blocked numbers, fills the
 * blocked-numbers list and warns if any entry is a pattern.
 */
package com.android.call.color.app.activities

import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ads.view.setGone
import app.ads.view.setVisible
import app.ads.view.setVisibleOrGone
import app.analytics.ImageLoader
import app.audio.ContactInfo
import calls.CallState
import com.android.call.color.app.App
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.adapters.BlockedNumbersAdapter
import com.android.call.color.commons.extensions.telecomManager
import com.android.call.color.commons.models.BlockedNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.callerscreen.colorphone.themes.callflash.R

/**
 * The payload is cast without checks, so a caller must pass a Bitmap or null for kind 0, a
 * ContactInfo for kind 1 and an ArrayList of BlockedNumber otherwise.
 */
class CallUiUpdateTask(val target: BaseActivity, val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CallActivity; val bitmap = payload as Bitmap?

                if (activity.contact != null) {
                    // The contact is read once into a local so the checks below all see the same
                    // value.
                    val contact = activity.contact!!
                    val binding = activity.getBinding()
                    binding.callerName.text = when {
                        // An empty name shows the unknown-caller string rather than a blank label.
                        contact.name.isNotEmpty() -> contact.name
                        else -> activity.getString(R.string.unknown_caller)
                    }
                    with(binding.callerNumber) {
                        // The number row is hidden when there is no number or when it just repeats
                        // the name, such as a caller known only by number.
                        if (contact.number.isNotEmpty() && contact.number != contact.name) {
                            setVisible()
                            text = contact.number
                            if (contact.label.isNotEmpty()) {
                                // With a label the row reads like "number - Work"; without one it
                                // shows the bare number.
                                text = "${contact.number} - ${contact.label}"
                            }
                        } else {
                            setGone()
                        }
                    }

                    with(binding.callerAvatar) {
                        // Avatar sources are tried in order: the given bitmap, then the activity's
                        // avatar URL through Glide, then the default drawable.
                        when {
                            bitmap != null -> setImageBitmap(bitmap)
                            activity.avatarUrl != null -> {
                                // A random color resource is the placeholder shown until the image
                                // loads.
                                val defaultImage = ImageLoader.getRandomColorRes()
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                // Any exception from starting the Glide load is swallowed, leaving
                                // the view with whatever it showed before.
                                try {
                                    Glide.with(App.instance)
                                        .load(activity.avatarUrl)
                                        .placeholder(defaultImage)
                                        .transform(CircleCrop())
                                        .apply(RequestOptions().centerInside()
                                            .transform(CircleCrop())
                                            .placeholder(defaultImage)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(this)
                                } catch (e: Exception) {

                                }
                            }

                            else -> setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_avatar_default
                                )
                            )
                        }
                    }
                }

                // Any exception anywhere in the SIM block is swallowed, so the screen just lacks
                // the SIM marker.
                try {
                    activity.updateSimInfo()
                    val simAccounts =
                        activity.telecomManager.callCapablePhoneAccounts
                    // The SIM marker matters only with more than one call-capable account; with
                    // one account nothing changes.
                    if (simAccounts.size > 1) {
                        for ((index, simAccount) in simAccounts.withIndex()) {
                            // The current call's account handle is matched against the list; index
                            // 0 shows the SIM 1 badge and every other index the SIM 2 badge.
                            if (simAccount == CallState.currentCall?.details?.accountHandle) {
                                val binding = activity.getBinding()
                                if (index == 0) {
                                    binding.callSimImage.setImageResource(R.drawable.ic_sim_1)
                                } else {
                                    binding.callSimImage.setImageResource(R.drawable.ic_sim_2)
                                }
                                binding.callSimImage.setVisible()

                                // Only indexes 0 and 1 have numbered phone icons; a third account
                                // gets the SIM 2 badge with the generic icon.
                                val phoneVectorResId = when (index) {
                                    0 -> R.drawable.ic_phone_one_vector
                                    1 -> R.drawable.ic_phone_two_vector
                                    else -> R.drawable.ic_phone_vector
                                }
                                // The accept-call drawable is a ripple holding a layer list, and
                                // the icon layer inside that holder is swapped for the
                                // SIM-specific vector.
                                val drawable = activity.resources.getDrawable(
                                    R.drawable.ic_call_accept,
                                    activity.theme
                                ) as RippleDrawable
                                val holderDrawable =
                                    drawable.findDrawableByLayerId(R.id.accept_call_background_holder) as LayerDrawable
                                holderDrawable.setDrawableByLayerId(
                                    R.id.accept_call_icon,
                                    activity.getDrawable(phoneVectorResId)
                                )

                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }

            1 -> {
                val activity = target as CallActivity; val contact = payload as ContactInfo

                // The title falls back from name to number to the unknown-caller string, so an
                // empty ContactInfo still shows text.
                val title = contact.name.ifEmpty { contact.number.ifEmpty { activity.getString(R.string.unknown_caller) } }
                activity.getBinding().callerTitle.text = title
            }

            else -> {
                val activity = target as ManageBlockedNumbersActivity; val blockedNumbers = payload as java.util.ArrayList<BlockedNumber>

                var patternWarning = false
                with(activity.getBinding().manageBlockedNumbersList) {
                    // A new adapter is built each run, replacing any earlier list content.
                    adapter = BlockedNumbersAdapter(activity,
                        blockedNumbers, activity, this, BlockedNumbersClickHandler(activity)
                    )
                }
                // Both placeholders show only for an empty list and the list only when it has
                // entries, so exactly one of the two states is visible.
                activity.getBinding().manageBlockedNumbersPlaceholder.setVisibleOrGone(blockedNumbers.isEmpty())
                activity.getBinding().manageBlockedNumbersPlaceholder2.setVisibleOrGone(blockedNumbers.isEmpty())
                activity.getBinding().manageBlockedNumbersList.setVisibleOrGone(blockedNumbers.isNotEmpty())
                
                // The scan stops at the first number containing "*", so the pattern warning is
                // shown at most once per run.
                for (blockedNumber in blockedNumbers) {
                    if (!blockedNumber.number.contains("*")) {
                        continue
                    }
                    patternWarning = true
                    break
                }

                if (patternWarning) {
                    activity.showPatternWarning()
                }
            }
        }
    }
}
