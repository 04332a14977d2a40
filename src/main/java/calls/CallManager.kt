package calls

/** The name some call-screen code gives the app's call registry. */
typealias CallManager = x6.CallRegistry
