package app.platform

/** The name the call service gives the call platform helpers. */
typealias CallTypeUtils = CallPlatform
