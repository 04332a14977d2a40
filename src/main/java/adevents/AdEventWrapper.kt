package adevents

/** The loaded-ad wrapper under the name ActionConsumer imports. */
typealias AdEventWrapper = adwrapper.AdEventWrapper
