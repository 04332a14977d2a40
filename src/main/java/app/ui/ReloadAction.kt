package app.ui

import ads.loader.Callback

/** Waits on a full-screen native reload that nothing else waits for (kind 1). */
class ReloadAction(val kind: Int) : Callback {
    override fun onLoaded() {}
}
