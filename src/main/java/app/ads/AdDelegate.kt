package app.ads

/** Counts, per placement, the ads that loaded and the ads that were seen. */
interface AdDelegate {
    fun onLoaded(screen: String)

    fun onImpressed(screen: String)

    /** The impression under the name the resume ad's show step tells it by. */
    fun onAdShown(screen: String) = onImpressed(screen)
}
