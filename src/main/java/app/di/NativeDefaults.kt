package app.di

/** The graph's entry for injecting BackgroundFragment. */
interface NativeDefaults
