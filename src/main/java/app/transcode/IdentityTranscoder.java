package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/** This {@link ResourceTranscoder} returns the provided {@link Resource} without a transformation. */
public final class IdentityTranscoder implements ResourceTranscoder {
  /**
   * Stateless, so one shared instance is enough.
   */
  public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

  @Override
  public Resource transcode(
      Resource toTranscode, Options options) {
    // Returns the same resource object, not a copy.
    return toTranscode;
  }
}
