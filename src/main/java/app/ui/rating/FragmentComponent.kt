package app.ui.rating

/** What the host activity's component injects into SettingFragment (nothing, in this app). */
interface FragmentComponent
