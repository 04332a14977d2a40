package com.norravo.common.launcher.ads.nativead

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import mirevel.AdManager

/**
 * A tap on a cross-promotion view: logged as "ad_cross_click", then kind 0 opens [target]'s store
 * page (a package name), kind 1 opens [target] as a link. Leaving for it counts as an ad click.
 */
class CrossAdClickListener(
    private val adPlace: String?,
    private val adType: String?,
    private val target: String?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        NativeHelper.logAdCrossClick(v.context, adPlace, adType)
        val link = if (kind == 0) "https://play.google.com/store/apps/details?id=$target" else target ?: return
        try {
            v.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            AdManager.getInstance().consentTracker.trackAdClick()
        } catch (e: ActivityNotFoundException) {
        }
    }
}
