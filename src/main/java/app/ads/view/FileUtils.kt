/*
 * Copies bytes into a local file, either from an app asset or from a URI resolved to a local file,
 * and counts or sizes directory contents. Each count and size can skip names that start with a
 * dot. The copies create the target if needed, stream in 1 KB chunks, and log any exception before
 * returning false. countChildren counts one level, through SAF for SAF paths, while countItems and
 * getFolderSize recurse.
 */
package app.ads.view

import android.content.Context
import android.net.Uri
import com.android.call.color.commons.extensions.getSafChildrenCount
import com.android.call.color.commons.extensions.isSafPath
import app.analytics.Logger2
import uris.toLocalFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun copyFromAssets(context: Context, filePath: String, file: File): Boolean {
    try {
        if (!file.exists()) file.createNewFile()

        val inputStream = context.assets.open(filePath)
        inputStream.use { FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // read gives -1 at end of stream, and only the bytes read in each pass are written.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.close()
        } }
        return true
    } catch (e: Exception) {
        Logger2.logException("Copy from assets: ", e)
        return false
    }
}

fun copyFromUri(file: File, filePath: String): Boolean {
    try {
        if (!file.exists()){
            file.createNewFile()
        }

        val uri = Uri.parse(filePath)
        val sourceFile = uri.toLocalFile()

        // When the resolved source is missing, the result is false with nothing copied, and the
        // target created above stays.
        if (!sourceFile.exists()) {
            return false
        }

        val inputStream = FileInputStream(sourceFile)
        inputStream.use { FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.close()
        } }
        return true
    } catch (e: Exception) {
        Logger2.logException("Copy from assets: ", e)
        return false
    }
}

fun countChildren(file: File, context: Context, isShowHidden: Boolean): Int {
    return if (context.isSafPath(file.path)) {
        context.getSafChildrenCount(file.path, isShowHidden)
    } else {
        // A null listing, for a non-directory or an unreadable one, counts as 0.
        file.listFiles()?.filter { isShowHidden || !it.name.startsWith('.') }?.size ?: 0
    }
}

/**
 * Gives -1 when dir is missing or can't be listed. A subfolder with 2 visible files counts as 3.
 */
fun countItems(dir: File, isShowHidden: Boolean): Int {
    var items = 0
    if (dir.exists()) {
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                // Directories are counted and descended whatever their name. The hidden filter
                // applies only to files.
                if (file.isDirectory) {
                    items++
                    items += countItems(file, isShowHidden).coerceAtLeast(0)
                } else {
                    if (!file.name.startsWith('.') || isShowHidden)
                        items++
                }
            }
            return items
        }
    }
    return -1
}

fun getFolderSize(file: File, isShowHidden: Boolean): Long {
    var size: Long = 0
    if (file.exists()) {
        val files = file.listFiles()
        if (files != null) {
            for (i in files.indices) {
                size += if (files[i].isDirectory) {
                    // Hidden folders are skipped whole when hidden items are not shown.
                    if (!isShowHidden && files[i].name.startsWith('.')) continue
                    getFolderSize(files[i], isShowHidden)
                } else {
                    // Hidden files, or files inside a hidden folder, count only when hidden items are shown
                    if (!isShowHidden && (files[i].name.startsWith('.') || file.name.startsWith('.'))) {
                        continue
                    } else files[i].length()
                }
            }
        }
    }
    // A missing or unlistable folder gives 0, unlike the -1 from countItems.
    return size
}
