package app.countdown

import android.widget.TextView

/**
 * One tick of the native full-screen ad's countdown (AdTaskRunner mode 2): shows the seconds left
 * on its label. The ad's handler runs it on the main thread.
 */
class CountdownUpdater(
    private val secondsLeft: Int,
    private val totalSeconds: Int,
    private val label: TextView
) : Runnable {
    override fun run() {
        label.text = secondsLeft.toString()
    }
}
