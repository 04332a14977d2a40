package app.ui

/** The graph's entry for injecting HomeActivity. */
interface HomeActivityInjector
