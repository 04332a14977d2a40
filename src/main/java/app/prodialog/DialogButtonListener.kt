/*
 * Click handler shared by the dialog's two buttons. Type 0 only closes the dialog; any other type
 * logs a download click, records an ad click, opens a store page and then closes the dialog.
 */
package app.prodialog

import mirevel.AdManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class DialogButtonListener internal constructor(private val dialog: ProDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                dialog.pushActionEvent("click", "btn_download")
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.storeapp.pro"))
                try {
                    // The ad click is tracked before the launch, so it is counted even when the
                    // store page cannot be opened.
                    AdManager.getInstance().consentTracker.trackAdClick()
                    dialog.context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(dialog.context, "Cannot show store", Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
        }
    }
}
