@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dsl

import kotlin.internal.InlineOnly

/**
 * The body is empty, so builder is never invoked.
 */
@kotlin.internal.b_2
@InlineOnly
@SinceKotlin("1.3")
@ExperimentalDsl
inline fun configure(builder: DslBuilder.() -> Unit) {
}
