package app.common;

/**
 * The typed base class that AdsPlaceholder extends; it holds nothing.
 */
public abstract class TypedBase<T> {
}
