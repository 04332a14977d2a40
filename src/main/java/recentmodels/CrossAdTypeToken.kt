package recentmodels

/** The date heading the recent calls of that day. */
data class CrossAdTypeToken(val date: String)
