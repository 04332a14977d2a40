package app.ui.rating

/** What the host activity's component injects into SettingsFragment (nothing, in this app). */
interface NativeDefaults
