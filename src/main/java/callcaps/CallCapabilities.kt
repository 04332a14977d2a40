package callcaps

/** app.platform.CallPlatform under the name the conference rows use. */
typealias CallCapabilities = app.platform.CallPlatform
