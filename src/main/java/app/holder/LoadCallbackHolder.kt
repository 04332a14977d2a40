package app.holder

/** The name the ad tasks give the load callback holder. */
typealias LoadCallbackHolder = ads.holder.LoadCallbackHolder
