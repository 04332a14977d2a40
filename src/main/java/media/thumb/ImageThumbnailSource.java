/*
 * Looks up the thumbnail of a MediaStore image, returning a cursor over only the _data column of
 * the matching thumbnail rows.
 */
package media.thumb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageThumbnailSource implements ThumbnailSource {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public ImageThumbnailSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri imageUri) {
        // The image id is the URI's last path segment, so a URI ending in /42 matches rows with
        // image_id 42 and kind 1; no sort order is given.
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", new String[]{imageUri.getLastPathSegment()}, (String) null);
    }
}
