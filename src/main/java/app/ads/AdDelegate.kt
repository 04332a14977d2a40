package app.ads

/** Counts, per placement, the ads that loaded and the ads that were seen. */
interface AdDelegate {
    fun onLoaded(screen: String)

    fun onImpressed(screen: String)
}
