package app.ads

/** The ad callback under the name the ad controllers import. */
typealias AdCallback = app.ads.callback.AdCallback
