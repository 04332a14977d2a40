package app.ads

/** The loaded-ad wrapper under the name AdEventCallback imports. */
typealias AdEventWrapper = adwrapper.AdEventWrapper
