package compat

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

object WindowCutoutCompat {
    /** Lets the window draw into the display cutout on the short edges. */
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun applyCutoutMode(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /** [applyCutoutMode] under the names the loading dialog and the fake video call call it by. */
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun update(attributes: WindowManager.LayoutParams) = applyCutoutMode(attributes)

    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun applyLayoutParams(attributes: WindowManager.LayoutParams) = applyCutoutMode(attributes)
}
