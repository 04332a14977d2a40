/*
 * Supplies a function that maps each blocked number to its number text.
 */
package com.android.call.color.commons.helpers

import com.android.call.color.commons.models.BlockedNumber

object BlockedNumbersExporter {
    val selector: (BlockedNumber) -> CharSequence = { it.number }
}
