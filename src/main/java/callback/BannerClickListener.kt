package callback

/** The no-argument callback (callbacks.BannerClickListener) under the package the offline sheet imports it from. */
typealias BannerClickListener = callbacks.BannerClickListener
