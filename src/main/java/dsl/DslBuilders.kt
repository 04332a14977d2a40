/*
 * Declares configure, an inline-only contracts-DSL function, and the suppression lets the file use
 * compiler-internal annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dsl

import kotlin.contracts.ContractBuilder as DslBuilder
import kotlin.contracts.ExperimentalContracts as ExperimentalDsl
import kotlin.internal.InlineOnly

@kotlin.internal.ContractsDsl
@InlineOnly
@SinceKotlin("1.3")
@ExperimentalDsl
inline fun configure(builder: DslBuilder.() -> Unit) {
}
