/*
 * Groups stateless static helpers in a companion object. It holds two BillingRequest sentinels, a
 * lowercase hex digit table and an empty binding array. It also has hex digit parsing, masked
 * array indexing, and small adapters that turn a lazy value, a fragment's producers or a WorkSpec
 * into other types. No helper depends on another, so they can be called in any order.
 */
package app.cache.decode

import androidx.fragment.app.Fragment
import androidx.lifecycle.d2_2
import androidx.lifecycle.s1_2
import androidx.work.impl.model.WorkSpec
import app.items.ItemBannerCreateBinding
import app.operations.Operand
import app.symbols.BillingRequest
import kotlin.reflect.KClass

abstract class DelegateHelpers {
    abstract fun perform(operand: Operand)
    companion object {
        @JvmField
        val NO_DECISION = BillingRequest("NO_DECISION", 7)
        @JvmField
        val NO_VALUE: BillingRequest = BillingRequest("NO_VALUE", 7)

        @JvmField
        val HEX_DIGITS: CharArray =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val EMPTY_ARRAY: Array<ItemBannerCreateBinding?> = arrayOfNulls<ItemBannerCreateBinding>(0)

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun hexDigitValue(digit: Char): Int {
            // Accepts both letter cases, so 'B' and 'b' both give 11 ('B' - 'A' + 10), while any
            // other char, such as 'g', throws IllegalArgumentException.
            when (digit) {
                in '0'..'9' ->
                    return digit - '0'
                in 'a'..'f' ->
                    return digit - 'a' + 10
                in 'A'..'F' ->
                    return digit - 'A' + 10
                else ->
                    throw IllegalArgumentException("Unexpected hex digit: $digit")
            }
        }

        // Masks the index with the array size minus one.
        @JvmStatic
        fun <T> Array<T>.elementAt(index: Long): T {
            // The Long is truncated to Int before masking, and the mask acts as a modulo only when
            // size is a power of two: with size 8, index 10 gives 10 and 7 = 2.
            return this[index.toInt() and (size - 1)]
        }

        @JvmStatic
        fun lazyStoreOwner(lazy: Lazy<*>): d2_2 {
            // Reading value forces the lazy to initialize, and an unchecked cast then throws if
            // the result is not a d2_2.
            return lazy.value as d2_2
        }

        @JvmStatic
        fun Fragment.viewModelLazy(
            viewModelClass: KClass<*>,
            storeProducer: () -> Any,
            extrasProducer: () -> Any,
            factoryProducer: () -> Any
        ): s1_2 {
            // The producers go to the constructor with factoryProducer before extrasProducer,
            // which is not the order of this method's parameters.
            return s1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun WorkSpec.generationalId(): GenerationalWorkId {
            return GenerationalWorkId(this.a, this.t)
        }
    }
}
