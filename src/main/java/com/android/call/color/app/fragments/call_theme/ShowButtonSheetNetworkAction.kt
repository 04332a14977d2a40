/*
 * Turns a banner click on the theme screen into opening the wireless settings from the fragment's
 * context.
 */
package com.android.call.color.app.fragments.call_theme

import android.content.ContextWrapper
import callbacks.BannerClickListener
import com.android.call.color.commons.utilities.extensions.openWirelessSettings

/** The offline sheet's button: the phone's network settings. */
class ShowButtonSheetNetworkAction(private val fragment: CallThemeHomeFragment) : BannerClickListener {
    /**
     * When the fragment has no context, the safe calls return null and nothing opens.
     */
    override fun invoke(): Any? = (fragment.context as ContextWrapper?)?.openWirelessSettings()
}
