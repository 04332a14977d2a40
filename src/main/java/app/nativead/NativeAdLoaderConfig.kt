package app.nativead

/** What a full-screen native ad reports its load, impression and click to; none of it is used yet. */
class NativeAdLoaderConfig
