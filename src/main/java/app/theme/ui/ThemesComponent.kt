package app.theme.ui

/** The graph's entry for injecting the home's themes tab (ThemesFragment). */
interface ThemesComponent
