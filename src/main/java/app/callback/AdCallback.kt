package app.callback

/** The ad callback under the name AdTaskRunner imports. */
typealias AdCallback = app.ads.callback.AdCallback
