/*
 * Forwards a click only when more than minIntervalMs has passed since the last forwarded click.
 */
package app.ads.view

import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val minIntervalMs: Long,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The LongRef lets several listeners share one cooldown. With a last time of 1000 and an
        // interval of 500, a click at 1400 is dropped and a click at 1600 runs.
        if (now - lastClickTime.element > minIntervalMs) {
            onClick.invoke(v)
            lastClickTime.element = now
        }
    }
}
