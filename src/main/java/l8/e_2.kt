package l8

import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeType
import noads.model.c_2

/** Builds a native ad's look ([f_2]); each field keeps the [f_2] constructor's order. */
class e_2 {
    @JvmField var a: NativeType? = null
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
    @JvmField var f: Int = 0
    @JvmField var g: Int = 0
    @JvmField var h: FailedNativeType? = null
    @JvmField var i: Boolean = false
    @JvmField var j: Boolean = false
    @JvmField var k: Int = 0
    @JvmField var l: Int = 0
    @JvmField var m: Int = 0
    @JvmField var n: Float = 0f
    @JvmField var o: c_2? = null
}
