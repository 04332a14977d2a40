package app.ui

/** The graph's entry for injecting SearchActivity. */
interface SearchActivityInjector
