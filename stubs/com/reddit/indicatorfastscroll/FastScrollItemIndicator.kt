// Stand-in for the letter fast scroller library (com.reddit.indicatorfastscroll, not served here):
// what a list position shows in the scroller.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
