package addelegate

/** The placement counter under the name NativeBannerAd imports. */
typealias AdDelegate = app.ads.AdDelegate
