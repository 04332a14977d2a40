package listeners

/** callbacks.BannerClickListener under the name the screens that import it from here use. */
typealias BannerClickListener = callbacks.BannerClickListener
