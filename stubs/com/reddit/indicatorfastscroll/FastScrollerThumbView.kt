// Stand-in for the letter fast scroller library (com.reddit.indicatorfastscroll, not served here):
// shows the indicator last picked in its scroller.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FastScrollerThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
        fastScrollerView.onItemSelected = { text = it.text }
    }
}
