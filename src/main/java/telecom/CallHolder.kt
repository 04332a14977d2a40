package telecom

/** x6.CallRegistry under the name the call screen's buttons use. */
typealias CallHolder = x6.CallRegistry
