/*
 * Serializable plain and cacheable replacement maps, each null when absent from input.
 */
package settings

import kotlinx.serialization.Serializable

@Serializable
data class TemplateSettings(
  val normalReplacements: Map<String, String>? = null,
  val cacheableReplacements: Map<String, CacheableReplacement>? = null
)
