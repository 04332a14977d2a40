/*
 * Click handler for the download button. It logs the click, then tries to open the store page for
 * the dialog's package inside lifecycleScope, and falls back to dialog.linkStore when no activity
 * handles the market link. Finally it dismisses the dialog.
 */
package com.android.call.color.app.dialogs

import app.analytics.Logger2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VerifyUpdateDialogListenAction1(private val dialog: VerifyUpdateDialog) :
    (View) -> Unit {
    override fun invoke(view: View) {
        dialog.pushActionEvent(
            "click",
            "btn_download"
        )
        // lifecycleScope dispatches on Main.immediate, so when this is called from a click on the
        // main thread, the block runs before the dismiss below. The scope is cancelled when the
        // dialog's lifecycle is destroyed.
        dialog.lifecycleScope.launch {
            try {
                dialog.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${dialog.packageName}")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No store app installed: fall back to the store link
                dialog.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(dialog.linkStore)
                    )
                )
            } catch (e: Exception) {
                // Other exceptions from the first startActivity are only logged, and the dialog is
                // still dismissed.
                Logger2.logInfo("Exception : $e")
            }
        }
        dialog.dismiss()
    }
}
