package si

/** The callbacks (callbacks.*) under the package the background adapter imports them from. */
typealias BannerClickListener = callbacks.BannerClickListener

/** The background list's reward action: a one-value callback. */
typealias SuspendBlock2 = callbacks.ClickAction
