package app.theme.ui

/** The graph's entry for injecting a category's page of themes (FeaturedListThemeFragment). */
interface FakeCallRepository
