package callbacks

/** The load step's reference holder under the name NativeBannerAdListener imports. */
typealias LoadCallbackHolder = ads.holder.LoadCallbackHolder
