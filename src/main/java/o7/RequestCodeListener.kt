package o7

/** The name the request-code dialog gives the request-code listener. */
typealias RequestCodeListener = listeners.RequestCodeListener
