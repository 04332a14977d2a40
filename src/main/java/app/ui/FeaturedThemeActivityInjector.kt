package app.ui

/** The graph's entry for injecting the categories screen (FeaturedThemeActivity). */
interface FeaturedThemeActivityInjector
