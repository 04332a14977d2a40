package uris

import android.net.Uri
import storage.getFileFromUri
import java.io.File

/** [getFileFromUri] under the name copyFromUri uses. */
fun Uri.toLocalFile(): File = getFileFromUri()
