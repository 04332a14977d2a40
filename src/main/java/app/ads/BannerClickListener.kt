package app.ads

/** The no-argument callback under the name the ad controllers import. */
typealias BannerClickListener = callbacks.BannerClickListener
