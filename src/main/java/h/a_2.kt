package h

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Loads drawables, vector ones included, on every API level. */
object a_2 {
    @JvmStatic
    fun a(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
