/*
 * An AppCompat text view whose only added behaviour is setBadgeText, which replaces its whole text
 * with the given string.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tab's count badge. */
class BadgeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setBadgeText(badge: String) {
        text = badge
    }
}
