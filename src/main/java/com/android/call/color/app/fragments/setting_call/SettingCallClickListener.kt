/*
 * Handles taps on the call-settings rows, with the row chosen by index. Index 0 runs a back action
 * behind runWithAds. Index 1 opens the export dialog. Index 2 logs the event and opens
 * ManageBlockedNumbersActivity behind runWithAds. Any other index launches the JSON import picker.
 */
package com.android.call.color.app.fragments.setting_call

import app.analytics.AnalyticsEvents
import android.content.Intent
import android.view.View
import com.android.call.color.app.activities.ManageBlockedNumbersActivity
import com.android.call.color.app.dialogs.ExportCallHistoryDialog
import com.android.call.color.commons.activities.BaseActivity

class SettingCallClickListener(private val fragment: SettingCallFragment, val index: Int): View.OnClickListener{
     override fun onClick(view: View?) {
          when (index) {
               0 -> {
                    fragment.runWithAds(SetupActionBackCallback(fragment))
               }

               1 -> {
                    (fragment.activity as? BaseActivity)?.let { activity ->
                         ExportCallHistoryDialog(activity, SetupCallsExportCallback(fragment))
                    }

               }

               2 -> {
                    fragment.pushActionEvent("click", AnalyticsEvents.MANAGE_BLOCK_NUMBERS)
                    // Without a context no intent is built, so the ad-gated navigation is skipped
                    // after the event has already been logged.
                    fragment.context?.let {
                         fragment.runWithAds(SetupManageBlockedNumbersCallback(fragment,
                              Intent(it, ManageBlockedNumbersActivity::class.java)
                         ))
                    }
               }

               else -> {
                    // "application/json" limits the picker to JSON documents.
                    fragment.importCallHistoryLauncher.launch("application/json")
               }
          }
     }
}
