package app.internal

/**
 * Type with only a private constructor.
 */
class NoInstances private constructor()
