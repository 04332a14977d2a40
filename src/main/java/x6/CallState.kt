package x6

/** The name the call manager and the call notification give the app's call registry. */
typealias CallState = CallRegistry
