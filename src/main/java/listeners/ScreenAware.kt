package listeners

/** A screen that runs an action once its ads are done. */
interface ScreenAware {
    fun runAfterAds(action: () -> Unit)
}
