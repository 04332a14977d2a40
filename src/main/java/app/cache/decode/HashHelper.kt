/*
 * Collects stateless static helpers in a companion object: throwers for cast failures, hash
 * combiners, StringBuilder concatenations, indexed element access that hands the value to a
 * lambda, and length and iterator accessors guarded by Intrinsics null checks. It also has HashMap
 * and SharedPreferences writers, plus two loaders that each return an iterator over one fixed
 * coroutine service instance. The file suppresses visibility checks and opts into the internal
 * coroutines API so it can name the main dispatcher factory and exception handler types directly.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.cache.decode

import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.jvm.internal.Intrinsics
import app.mainthread.PreHandlerExceptionHandler as HandlerServiceImpl
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.coroutines.CoroutineExceptionHandler as HandlerService
import kotlinx.coroutines.android.AndroidDispatcherFactory as FactoryServiceImpl
import kotlinx.coroutines.internal.MainDispatcherFactory as FactoryService

abstract class HashHelper {
    companion object {
        @JvmStatic
        @Throws(ClassCastException::class)
        fun <T> throwIfNonNull(t: T?) {
            // Returns normally only for null; any non-null value, whatever its type, throws
            // ClassCastException.
            if (t != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun logWarning(message: String, value: Int, tag: String) {
            Log.w(tag, StringBuilder(message).append(value).toString())
        }

        @JvmStatic
        @Throws(ClassCastException::class)
        fun throwClassCastException(t: Any?) {
            // Throws on every call, whatever t is.
            throw ClassCastException()
        }

        @JvmStatic
        fun combineHash(hash1: Int, hash2: Int, multiplier: Int): Int {
            // Int.hashCode() is the value itself, so hash1 3, hash2 4 and multiplier 31 give (3 +
            // 4) * 31 = 217; large inputs wrap around in 32-bit arithmetic.
            return (hash1.hashCode() + hash2) * multiplier
        }

        @JvmStatic
        fun checkedLength(
            sequence: CharSequence?,
            sequenceName: String,
            action: Function1<*, *>?,
            actionName: String
        ): Int {
            // Both checks run before the length is read, so a null argument throws
            // NullPointerException naming the parameter; action is only checked, never invoked.
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(action, actionName)
            return sequence!!.length
        }

        @JvmStatic
        fun addUnsignedInt(value: UInt?, hash: Int): UInt {
            // A null value throws at the !! cast; otherwise the sum wraps, so UInt.MAX_VALUE
            // (toInt gives -1) plus 1 yields 0u.
            return (value!!.toInt() + hash).toUInt()
        }
        @JvmStatic
        fun combineStringHash(value: String, hash: Int, multiplier: Int): Int {
            return (value.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun fieldDescriptorWithTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            // Builds a protobuf tag property from tag and attaches it to the caller's builder
            // before building the descriptor.
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        }

        @JvmStatic
        fun invokeWithChar(sequence: CharSequence, index: Int, action: (Char) -> Any?): Any? {
            // An index outside the sequence throws before action runs; the lambda's result is
            // returned unchanged.
            return action(sequence[index])
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun invokeWithUByte(values: UByteArray, index: Int, action: (UByte) -> Any?): Any? {
            return action(values[index])
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun invokeWithUInt(values: UIntArray, index: Int, action: (UInt) -> Any?): Any? {
            return action(values[index])
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun invokeWithULong(values: ULongArray, index: Int, action: (ULong) -> Any?): Any? {
            return action(values[index])
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun invokeWithUShort(values: UShortArray, index: Int, action: (UShort) -> Any?): Any? {
            return action(values[index])
        }

        @JvmStatic
        fun concatLongBetween(a: String, number: Long, b: String): String {
            // Appends in argument order, so ("id=", 42, ";") yields "id=42;".
            return StringBuilder()
                .append(a)
                .append(number)
                .append(b)
                .toString()
        }
        @JvmStatic
        fun concatLong(q: String, userId: Long): String {
            return StringBuilder()
                .append(q)
                .append(userId)
                .toString()
        }
        @JvmStatic
        fun concatTwo(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun concatWithChar(first: String, second: String, last: Char): String {
            return StringBuilder(first).append(second).append(last).toString()
        }

        @JvmStatic
        fun concatFive(s1: String, s2: String, s3: String, s4: String, s5: String): String {
            return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()
        }

        @JvmStatic
        fun appendBooleanThen(builder: StringBuilder, flag: Boolean, suffix: String): String {
            // Mutates the caller's builder rather than a copy: a builder holding "x" with true and
            // "," ends up as "xtrue,", and that text is returned.
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun numberClassNameWith(number: Number, string: String): String {
            // Uses the runtime class of the boxed value, so passing an Int gives
            // "java.lang.Integer" followed by string.
            return number::class.java.name + string
        }

        @JvmStatic
        fun rangeFirstPlus(range: IntRange, x: Int): Int {
            // For the range 5..9 with x 2, the result is 7; last is ignored.
            return range.first + x
        }

        @JvmStatic
        fun rangeIterator(first: Int, last: Int): IntIterator {
            // The range is inclusive, so (1, 3) yields 1, 2, 3, and first greater than last yields
            // an empty iterator.
            return IntRange(first, last).iterator()
        }

        @JvmStatic
        fun checkedIterator(
            iterable: Iterable<*>?,
            iterableName: String,
            action: Function1<*, *>?,
            actionName: String
        ): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(action, actionName)
            return iterable!!.iterator()
        }

        @JvmStatic
        fun checkedSequenceIterator(
            sequence: Sequence<*>?,
            sequenceName: String,
            action: Function1<*, *>?,
            actionName: String
        ): Iterator<*> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(action, actionName)
            return sequence!!.iterator()
        }

        @JvmStatic
        fun putIntEntries(
            valueEq: Int,
            map: HashMap<String, Int>,
            keyEq: String,
            valueNeq: Int,
            keyNeq: String,
            valueEosq: Int,
            keyEosq: String,
            valueNeosq: Int,
            keyNeosq: String
        ) {
            // Puts run in this order, so when two keys are equal the later value wins: if keyEq
            // equals keyNeosq, the map keeps valueNeosq.
            map[keyEq] = valueEq
            map[keyNeq] = valueNeq
            map[keyEosq] = valueEosq
            map[keyNeosq] = valueNeosq
        }

        @JvmStatic
        fun putBooleanPref(preferences: SharedPreferences, pKey: String, value: Boolean) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background without reporting failure.
            preferences.edit().putBoolean(pKey, value).apply()
        }

        @JvmStatic
        fun <K, V, T> LinkedHashMap<K, V>.putNewListInLinkedMap(value: K) : ArrayList<T> {
            val newList = arrayListOf<T>()
            // The unchecked cast means V must accept an ArrayList, or a later read of the map
            // fails; any earlier value under the key is replaced.
            @Suppress("UNCHECKED_CAST")
            put(value, newList as V)
            return newList
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val newList = ArrayList<Any?>()
            // Replaces any earlier value stored under key, including a previous list, and returns
            // the new empty list for the caller to fill.
            map[key] = newList
            return newList
        }

        @JvmStatic
        fun loadFactoryServices(): Iterator<FactoryService> {
            try {
                // The iterator holds exactly one instance, created on each call; any failure while
                // creating it is wrapped in ServiceConfigurationError, the error type
                // ServiceLoader iteration throws.
                return Arrays.asList<FactoryService>(FactoryServiceImpl()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun loadHandlerServices(): Iterator<HandlerService> {
            try {
                // Follows the same pattern as loadFactoryServices, but for the single exception
                // handler implementation.
                return Arrays.asList<HandlerService>(HandlerServiceImpl()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }
    }
}
