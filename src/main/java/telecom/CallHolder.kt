package telecom

/** The name the call screen's buttons give the app's call registry. */
typealias CallHolder = x6.CallRegistry
