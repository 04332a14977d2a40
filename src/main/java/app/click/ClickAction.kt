package app.click

/** The name some first-commit code imports the one-value callback under. */
typealias ClickAction = callbacks.ClickAction
