/*
 * Cannot be constructed outside itself; returns the template settings serializer, star-projected.
 */
package settings

import kotlinx.serialization.KSerializer

class SettingsCompanion private constructor() {
  fun serializer(): KSerializer<*> = TemplateSettings.serializer()
}
