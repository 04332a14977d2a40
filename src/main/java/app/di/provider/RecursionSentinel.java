package app.di.provider;

/**
 * A value a scoped provider holds while its instance is being made; SingletonProvider counts it
 * as not made yet.
 */
public final class RecursionSentinel {
}
