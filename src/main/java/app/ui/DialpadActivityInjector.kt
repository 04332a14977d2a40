package app.ui

/** The graph's entry for injecting DialpadActivity. */
interface DialpadActivityInjector
