package adcallback

/** The load step's reference holder under the name NativeBannerAd imports. */
typealias LoadCallbackHolder = ads.holder.LoadCallbackHolder
