package app.transcode;

import a9.n_2;

import app.imagecache.i0_2;

/** This {@link ResourceTranscoder} returns the provided {@link i0_2} without a transformation. */
public final class IdentityTranscoder implements ResourceTranscoder {
  /**
   * Stateless, so one shared instance is enough.
   */
  public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

  @Override
  public i0_2 transcode(
      i0_2 toTranscode, n_2 options) {
    // Returns the same resource object, not a copy.
    return toTranscode;
  }
}
