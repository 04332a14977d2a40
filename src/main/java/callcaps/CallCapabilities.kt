package callcaps

/** The name the conference call rows give the call platform helpers. */
typealias CallCapabilities = app.platform.CallPlatform
