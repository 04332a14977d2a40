/*
 * Contract for getting a media-store cursor over the thumbnail of a content URI.
 */
package media.thumb;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailSource {
    Cursor queryThumbnail(Uri uri);
}
