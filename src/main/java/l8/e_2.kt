/*
 * Holds mutable defaults that callers set before a native config is built. The field types line
 * up, in order, with NativeAdConfig's constructor parameters.
 */
package l8

import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeType
import noads.model.AdViewState

/** Builds a native ad slot's config ([nativeconfig.NativeAdConfig]); each field keeps the [nativeconfig.NativeAdConfig] constructor's order. */
class e_2 {
    @JvmField var a: NativeType = NativeType.LARGE
    @JvmField var b: Int? = null
    @JvmField var c: Int? = null
    @JvmField var d: Int? = null
    @JvmField var e: Int? = null
    @JvmField var f: Int = 0
    /**
     * Sits in cornerRadius's place, where -1 keeps the type's default radius.
     */
    @JvmField var g: Int = -1
    @JvmField var h: FailedNativeType? = null
    @JvmField var i: Boolean = false
    @JvmField var j: Boolean = false
    /**
     * Sits in layoutOverride's place, where 0 picks a layout from the type and the ad's media.
     */
    @JvmField var k: Int = 0
    @JvmField var l: Int? = null
    @JvmField var m: Int? = null
    @JvmField var n: String? = null
    @JvmField var o: AdViewState? = null
}
