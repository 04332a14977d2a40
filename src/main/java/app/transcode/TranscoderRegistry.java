/*
 * Reports which output classes a resource class can be transcoded to, by scanning the registered
 * TranscoderEntry list.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
   public final ArrayList entries = new ArrayList();

   public final synchronized ArrayList getTranscodersFor(Class resourceClass, Class transcodedClass) {
      ArrayList transcoders = new ArrayList();
      // If we're requesting the same class for input and output there's no need to transcode.
      if (transcodedClass.isAssignableFrom(resourceClass)) {
         // The requested class itself is returned; for example Bitmap to Object gives [Object].
         transcoders.add(transcodedClass);
         return transcoders;
      }

      // An entry matches when its source accepts resourceClass, subclasses included, and its
      // output is assignable to transcodedClass; each output class is listed once, in entry order.
      for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.entries) {
         if (entry.resourceClass.isAssignableFrom(resourceClass)
                 && transcodedClass.isAssignableFrom(entry.transcodedClass)
                 && !transcoders.contains(entry.transcodedClass)) {
            transcoders.add(entry.transcodedClass);
         }
      }

      return transcoders;
   }
}
