package app.ui.webview

/** What the host activity's component injects into WebviewFragment (nothing, in this app). */
interface WebviewFragmentInjector
