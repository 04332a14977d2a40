/*
 * Serializable settings with an optional refresh time, null when absent from input.
 */
package settings

import kotlinx.serialization.Serializable

@Serializable data class ConfigSettings(
  val refreshTime: Long? = null
)
