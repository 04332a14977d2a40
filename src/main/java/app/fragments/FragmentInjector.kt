package app.fragments

/** What the host activity's component injects into LanguageSettingFragment (nothing, in this app). */
interface FragmentInjector
