// The branches of CallUiUpdateTask whose code cannot be built yet (see build/excluded.txt and the README).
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
import com.android.call.color.app.App
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.adapters.BlockedNumbersAdapter
import com.android.call.color.commons.extensions.telecomManager
import com.android.call.color.commons.models.BlockedNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import x6.CallRegistry
import com.callerscreen.colorphone.themes.callflash.R

/**
 * Applies one UI update chosen by kind. Each kind casts target and payload to its own types, so a
 * mismatched pair throws ClassCastException when run.
 */
class CallUiUpdateTaskUnbuilt(val target: BaseActivity, val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {

            else -> {
                // Any other kind expects a ManageBlockedNumbersActivity and a list of
                // BlockedNumber. The element type is not checked by the cast.
                val activity = target as ManageBlockedNumbersActivity; val blockedNumbers = payload as java.util.ArrayList<BlockedNumber>

                var patternWarning = false
                with(activity.getBinding().manageBlockedNumbersList) {
                    adapter = BlockedNumbersAdapter(activity,
                        blockedNumbers, activity, this, BlockedNumbersClickHandler(activity)
                    )
                }
                // Both placeholders show only for an empty list and the list only when it is
                // non-empty, so exactly one group is visible.
                activity.getBinding().manageBlockedNumbersPlaceholder.setVisibleOrGone(blockedNumbers.isEmpty())
                activity.getBinding().manageBlockedNumbersPlaceholder2.setVisibleOrGone(blockedNumbers.isEmpty())
                activity.getBinding().manageBlockedNumbersList.setVisibleOrGone(blockedNumbers.isNotEmpty())
                
                // A number containing "*" counts as a pattern. The scan stops at the first one, so
                // the warning is shown at most once per run.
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
