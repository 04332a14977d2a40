package app.suggest.theme

/** The graph's entry for injecting the suggestions screen (SuggestThemesActivity). */
interface BaseInjectActivity_GeneratedInjector
