package com.android.call.color.commons.data.entities

/**
 * Origin of a theme part, stored as its name in the entity_type column: FIX comes from the
 * catalog server, LOCAL is bundled under assets/intro, CUSTOM is made by the user.
 */
enum class EntityType {
    FIX,
    LOCAL,
    CUSTOM,
}
