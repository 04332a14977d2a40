package ads

/** The name some first-commit ad listeners give the ad callback. */
typealias AdCallback = app.ads.callback.AdCallback
