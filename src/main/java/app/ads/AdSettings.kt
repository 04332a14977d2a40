package app.ads

/** Hands out the delegate that counts loads and impressions for a placement name and key. */
interface AdSettings {
    fun getDelegate(name: String, key: String): AdDelegate
}
