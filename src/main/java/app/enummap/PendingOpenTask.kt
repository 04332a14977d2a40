package app.enummap

/** The graph's entry for injecting the theme detail's fragment (CallThemeHomeFragment). */
interface PendingOpenTask
