package settings

import kotlinx.serialization.Serializable

/** A cacheable replacement of TemplateSettings; nothing in the code reads its fields. */
@Serializable
class CacheableReplacement
