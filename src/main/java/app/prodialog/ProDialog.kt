/*
 * Dialog that shows a remotely configured background image with a close button and an upgrade
 * button. onCreate wires both buttons to DialogButtonListener, hides the close button and shows
 * loading text while Glide fetches the image into BackgroundLoadTarget, which undoes that state.
 * It then sizes the window and both buttons from one width. show reports an impression once the
 * dialog is visible.
 */
package app.prodialog

import mirevel.RemoteConfigHelper
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen

class ProDialog(context: Context) : Dialog(context), EventScreen {
    override fun getScreen(): String {
        return "cross_pro_dialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_image_pro_dialog)
        val closeCtaBtn = findViewById<View>(R.id.pro_close)!!
        closeCtaBtn.setOnClickListener(DialogButtonListener(this, 0))

        val upgradeButton = findViewById<View>(R.id.upgrade_button)!!
        upgradeButton.setOnClickListener(DialogButtonListener(this, 1))

        val window = window
        if (window != null) {
            val textLoading = window.findViewById<TextView>(R.id.text_loading)!!
            textLoading.visibility = View.VISIBLE
            // The close button stays laid out but invisible until a load callback restores alpha
            // 1, and it still receives clicks at alpha 0.
            closeCtaBtn.alpha = 0f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The URL comes from remote config under "pro_dialog_bg", with a built-in default; if
            // loading fails, error() falls back to the bundled pro_dialog_image.
            val request = Glide.with(window.context).asDrawable().load(RemoteConfigHelper.getInstance().getStringOrDefault("pro_dialog_bg", "https://assets.example/cross_pro/diaog_bg_image_1.png"))
                .error(R.drawable.pro_dialog_image)
            request.into(BackgroundLoadTarget(closeCtaBtn, textLoading, window))
            val screenWidthPixels = window.context.resources.displayMetrics.widthPixels
            val desiredDialogWidth = screenWidthPixels * window.context.resources.getInteger(R.integer.pro_dialog_width_ratio) / 100
            // Despite the name, this is an upper bound: the width is the smaller of the
            // ratio-based width and the dimension. For example, 1080 px at ratio 90 gives 972,
            // which is capped to 900 when the dimension is 900.
            val minWidth = desiredDialogWidth.coerceAtMost(window.context.resources.getDimensionPixelSize(R.dimen.min_width_exit_dialog))

            // All sizes below scale with the dialog width so the buttons line up with the background image
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(window.attributes)
            lp.width = minWidth
            // With a width of 900 this gives a height of 1379 px.
            lp.height = (1.5328f * minWidth).toInt()
            lp.dimAmount = 0.5f
            window.attributes = lp


            val mlBtnClose = closeCtaBtn.layoutParams
            val closeBtnParams: ViewGroup.MarginLayoutParams? = mlBtnClose as? ViewGroup.MarginLayoutParams
            if (closeBtnParams != null) {
                // At a width of 900: left margin 86, top margin 66, square size 81.
                closeBtnParams.leftMargin = (minWidth * 0.0956f).toInt()
                closeBtnParams.topMargin = (minWidth * 0.074f).toInt()
                val closeBtnBtnMetrics = (minWidth * 0.09f).toInt()
                closeBtnParams.height = closeBtnBtnMetrics
                closeBtnParams.width = closeBtnBtnMetrics
            }

            val layoutParams = upgradeButton.layoutParams
            if (layoutParams != null) {
                // At a width of 900 the upgrade button becomes 553 by 122 px.
                layoutParams.width = (minWidth * 0.615f).toInt()
                layoutParams.height = (minWidth * 0.1366f).toInt()
            }
        }
    }

    override fun show() {
        super.show()
        pushImpEvent()
    }
}
