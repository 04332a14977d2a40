package l8

import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeType
import noads.model.c_2

/**
 * How a native ad is shown: its size type, text and background colours, its maximum height, its
 * corner radius, what shows when it fails, and the layout it is drawn in.
 */
class f_2(
    @JvmField val type: NativeType?,
    @JvmField val titleColor: Int,
    @JvmField val bodyColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val buttonColor: Int,
    @JvmField val maxHeight: Int,
    @JvmField val radius: Int,
    @JvmField val failedType: FailedNativeType?,
    @JvmField val showMedia: Boolean,
    @JvmField val showIcon: Boolean,
    @JvmField val layoutRes: Int,
    @JvmField val secondaryColor: Int,
    @JvmField val buttonTextColor: Int,
    @JvmField val mediaRatio: Float,
    @JvmField val cornerRadius: c_2?,
)
