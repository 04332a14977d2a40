package app.platform

/** [CallPlatform] under the name the call service uses. */
typealias CallTypeUtils = CallPlatform
