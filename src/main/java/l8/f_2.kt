package l8

/** The app's name for [nativeconfig.NativeAdConfig], which the start pages' natives are drawn with. */
typealias f_2 = nativeconfig.NativeAdConfig
