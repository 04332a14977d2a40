/*
 * Immutable record linking a source resource class and its output class to the ResourceTranscoder
 * that converts between them.
 */
package app.transcode;

public final class TranscoderEntry {
   public final Class resourceClass;
   public final Class transcodedClass;
   public final ResourceTranscoder transcoder;

   public TranscoderEntry(Class resourceClass, Class transcodedClass, ResourceTranscoder transcoder) {
      this.resourceClass = resourceClass;
      this.transcodedClass = transcodedClass;
      this.transcoder = transcoder;
   }
}
