package delegation

/** The placement counter under the name NativeFullScreenAd imports. */
typealias AdDelegate = app.ads.AdDelegate
