/*
 * Counts how often ads load and how often they are impressed, for each name and key. Every counter
 * lives in one private preferences file that all instances share.
 */
package app.ratecheck

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.ads.AdDelegate

internal class RateCheckStore(
  private val name: String,
  private val key: String,
  private val appContext: Context
) : AdDelegate {

  private val preferences: SharedPreferences =
    appContext.getSharedPreferences("show_rate_check", Context.MODE_PRIVATE)

  override fun onLoaded(screen: String) {
    val countKey = "loaded_count_${name}_$key"
    // A missing counter reads as 0, so the first call stores 1; the screen argument does not
    // affect the key.
    val newCount = preferences.getInt(countKey, 0) + 1
    preferences.edit { putInt("loaded_count_${name}_$key", newCount) }
  }

  override fun onImpressed(screen: String) {
    val countKey = "impressed_count_${name}_$key"
    val newCount = preferences.getInt(countKey, 0) + 1
    preferences.edit { putInt("impressed_count_${name}_$key", newCount) }
  }
}
