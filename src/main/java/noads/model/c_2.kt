package noads.model

/** The corner radius, in dp, of the ad views a banner or native ad shows. */
class c_2(@JvmField val radius: Float) : AdViewState()
