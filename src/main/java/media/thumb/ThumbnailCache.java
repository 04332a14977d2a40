package media.thumb;

/** The file lookups shared by every {@link ThumbnailFetcher}. */
public final class ThumbnailCache {
}
