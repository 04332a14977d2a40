/*
 * Loading dialog whose theme, layout and window setup follow style. The constructor picks the
 * theme, onCreate picks the layout, and onStart changes the background only for style 0. Style 1
 * uses AppTheme with the prepair layout; style 2 and any other value get the max layout drawn full
 * screen.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.callerscreen.colorphone.themes.callflash.R
import compat.WindowAttributesHelper

/**
 * Theme id 0 lets Dialog use the context's default dialog theme. A style above 2 gets that default
 * theme yet still takes onCreate's full-screen branch.
 */
class LoadingAdsDialog(context: Context, val style :Int) : Dialog(context,
    when(style) {
        0 -> 0
        1 -> R.style.AppTheme
        2 -> android.R.style.Theme_Material_NoActionBar_Fullscreen
        else -> 0
    }) {

    override fun onCreate(savedInstanceState: Bundle?) {
        when(style){
            0->{
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_loading_ads)
            }
            1 -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_prepair_loading_ads)
            }
            else -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_max_loading_ads)

                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the bar colours apply, so the status bar,
                // navigation bar, window background and MATCH_PARENT layout all share one colour.
                this.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    window.setBackgroundDrawable(ColorDrawable(getContext().getColor(R.color.bg_dialog_loading_ads)))
                    window.navigationBarColor = getContext().getColor(R.color.bg_dialog_loading_ads)
                    window.statusBarColor = getContext().getColor(R.color.bg_dialog_loading_ads)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowAttributesHelper.update(window.attributes)
                    }
                }
            }
        }

    }

    override fun onStart() {
        when(style){
             0->{
                super.onStart()
                // After super.onStart, the window background for style 0 is replaced with
                // dialog_background.
                val window = window!!
                 window.setBackgroundDrawableResource(R.color.dialog_background)
             }
            else->{
                super.onStart()
            }
        }
    }


}
