package e8

/** The load step's reference holder under the name the native loaders import. */
typealias LoadCallbackHolder = ads.holder.LoadCallbackHolder
