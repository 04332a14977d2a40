package app.listeners

/** The graph's entry for injecting the caller home's theme tab (ThemeFragment). */
interface ThemeFragmentComponent
