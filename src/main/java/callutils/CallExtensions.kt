package callutils

/** The name the call screen's buttons give the call platform helpers. */
typealias CallExtensions = app.platform.CallPlatform
