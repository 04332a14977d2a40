package storage

import android.content.ContentResolver
import android.net.Uri
import com.android.call.color.app.App
import java.io.File

/**
 * The local file behind a uri. A file:// (or scheme-less) uri maps to its path; a content:// uri
 * (e.g. a gallery pick) is copied once into the app cache and that copy is returned. An unreadable
 * content uri gives a file that does not exist.
 */
fun Uri.getFileFromUri(): File {
    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
        return File(path ?: toString())
    }
    val context = App.instance
    val name = (lastPathSegment ?: hashCode().toString()).replace('/', '_')
    val target = File(File(context.cacheDir, "uri_files"), name)
    if (!target.exists()) {
        target.parentFile?.mkdirs()
        try {
            context.contentResolver.openInputStream(this)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            target.delete()
        }
    }
    return target
}
