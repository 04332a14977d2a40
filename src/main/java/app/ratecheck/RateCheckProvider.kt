/*
 * Caches one counting store per name and key pair.
 */
package app.ratecheck

import android.content.Context
import app.ads.AdDelegate
import app.ads.AdSettings

internal class RateCheckProvider(private val appContext: Context) : AdSettings {

  private val cache = mutableMapOf<String, AdDelegate>()

  override fun getDelegate(name: String, key: String): AdDelegate {
    // Pairs can merge: name a-b with key c and name a with key b-c share one store.
    return cache.getOrPut("${name}-$key", {
      RateCheckStore(name, key, appContext)
    })
  }
}
