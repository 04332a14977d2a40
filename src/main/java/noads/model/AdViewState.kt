package noads.model

/**
 * Cross-promotion ("no ads") content a banner shows in place of an ad, parsed from remote config
 * JSON. Only the banner presenters' configure takes it so far.
 */
open class AdViewState
