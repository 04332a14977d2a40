/*
 * Looks up the thumbnail of a MediaStore video, returning a cursor over only the _data column of
 * the matching thumbnail rows.
 */
package media.thumb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailSource implements ThumbnailSource {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public VideoThumbnailSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri videoUri) {
        // The video id is the URI's last path segment, so a URI ending in /7 matches rows with
        // video_id 7 and kind 1; no sort order is given.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND video_id = ?", new String[]{videoUri.getLastPathSegment()}, (String) null);
    }
}
