/*
 * Maps file-system paths on storage volumes to document and tree URIs of the external-storage
 * documents provider, and decides for each path whether Storage Access Framework calls are needed.
 * getVolumeIndex picks tree root 0 or 1 for a path. toTreeUri, requiresSafAccess and
 * isWriteRestricted pass that index to getTreeRootName and getTreeRootPath. existsAt uses
 * requiresSafAccess to choose between a document check and File.exists. createDirectory and
 * createFile call existsAt to create missing parents before asking the content resolver to create
 * the document. Primary-storage paths, and every path once the app has all-files access on R or
 * later, skip SAF.
 */
package app.ads.view

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.android.call.color.commons.activities.BaseActivity
import com.android.call.color.commons.extensions.getInternalStoragePath
import com.android.call.color.commons.extensions.getPrimaryStoragePath
import com.android.call.color.commons.extensions.getStorageId
import com.android.call.color.commons.extensions.showErrorToast
import constants.isROrLater
import documents.DocumentChecker
import paths.getBasePath
import paths.getFileName
import paths.getMimeType
import paths.getParentPath
import paths.getTreeRootName
import paths.getTreeRootPath
import java.io.File

/**
 * Tree root names ending with either entry are excluded by requiresSafAccess and flagged by
 * isWriteRestricted.
 */
val restrictedRoots = listOf("Download", "Android")

fun Context.toDocumentUri(fullPath: String): Uri {
    val storageId = getStorageId(fullPath)
    val relativePath = when {
        // Internal-storage paths become relative to their root; other paths lose everything up to
        // the storage id (the mount directories too). Leading slashes are trimmed, so the document
        // id reads "<storageId>:<relative path>".
        fullPath.startsWith(getInternalStoragePath()) -> fullPath.removePrefix(getInternalStoragePath()).trimStart('/')
        else -> fullPath.substringAfter(storageId).trimStart('/')
    }
    // For /storage/ABCD-1234/Music/a.mp3 with storage id ABCD-1234, the document id becomes
    // ABCD-1234:Music/a.mp3.
    return DocumentsContract.buildDocumentUri(
        "com.android.externalstorage.documents", "$storageId:$relativePath"
    )
}

fun BaseActivity.toDocumentUriInTree(fullPath: String): Uri {
    val storageId = getStorageId(fullPath)
    val relativePath = when {
        fullPath.startsWith(getInternalStoragePath()) -> fullPath.removePrefix(getInternalStoragePath()).trimStart('/')
        else -> fullPath.substringAfter(storageId).trimStart('/')
    }
    return DocumentsContract.buildDocumentUriUsingTree(
        toTreeUri(fullPath), "$storageId:$relativePath"
    )
}

/**
 * The tree id joins the storage id and the root name chosen by getVolumeIndex, so paths under one
 * root share one tree URI.
 */
fun Context.toTreeUri(fullPath: String): Uri {
    return DocumentsContract.buildTreeDocumentUri(
        "com.android.externalstorage.documents",
        "${getStorageId(fullPath)}:${getTreeRootName(getVolumeIndex(fullPath), fullPath)}"
    )
}

/**
 * Missing parents are created first by recursion, outermost first, because createDocument needs an
 * existing parent document. A failure (a missing parent or tree grant included) shows a toast and
 * gives false.
 */
fun BaseActivity.createDirectory(path: String): Boolean {
    return try {
        val tree = toTreeUri(path)
        val parent = getParentPath(path)
        if (!existsAt(parent)) {
            createDirectory(parent)
        }
        // The parent id comes from getDocumentId, which strips the base path rather than the
        // internal-storage prefix.
        val parentDoc = DocumentsContract.buildDocumentUriUsingTree(
            tree,
            getDocumentId(parent)
        )
        // A null result from createDocument gives false without a toast.
        DocumentsContract.createDocument(
            contentResolver,
            parentDoc,
            DocumentsContract.Document.MIME_TYPE_DIR,
            getFileName(path)
        ) != null
    } catch (e: Exception) {
        showErrorToast(e)
        false
    }
}

/**
 * Works like createDirectory, but the MIME type comes from the file name, the new URI is discarded
 * and errors only show a toast.
 */
fun BaseActivity.createFile(path: String) {
    try {
        val tree = toTreeUri(path)
        val parent = getParentPath(path)
        if (!existsAt(parent)) {
            createDirectory(parent)
        }
        val parentDoc = DocumentsContract.buildDocumentUriUsingTree(
            tree,
            getDocumentId(parent)
        )
        DocumentsContract.createDocument(
            contentResolver,
            parentDoc,
            getMimeType(path),
            getFileName(path)
        )
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

/**
 * Paths that need SAF are checked through their tree document URI. All others, including primary
 * storage, use the plain file system.
 */
fun BaseActivity.existsAt(path: String): Boolean {
    return if (requiresSafAccess(path)) DocumentChecker.exists(
        this,
        toDocumentUriInTree(path)
    )
    else {
        File(path).exists()
    }
}

/**
 * Gives 1 only on R or later, for a path off primary storage, when root 0 ends with Android or the
 * rules below hold for root 1. Otherwise it gives 0.
 */
fun Context.getVolumeIndex(path: String): Int {
    if (!isROrLater) return 0

    if (!path.startsWith(getPrimaryStoragePath()) && getTreeRootName(0, path)?.endsWith(
            "Android"
        ) == true
    ) return 1

    if (!path.startsWith(getPrimaryStoragePath())) {
        val secondSegment = getTreeRootName(1, path)
        if (secondSegment != null) {
            val isDownload = secondSegment.endsWith("Download")
            val segments = secondSegment.split("/").filter { it.isNotEmpty() }
            // True when the root-1 name splits into at least two non-empty segments, such as
            // x/Download. A bare Download gives one segment.
            val hasMoreThanTwoSegments = segments.size > 1

            val secondVolume = getTreeRootPath(1, path)
            val secondItemIsDir = File(secondVolume).isDirectory


            // All three must hold: the name ends with Download, it has several segments, and its
            // path is an existing directory.
            if (isDownload && hasMoreThanTwoSegments && secondItemIsDir) {
                return 1
            } else {
                return 0
            }
        } else {
            return 0
        }
    }

    return 0
}


/**
 * With base path /storage/ABCD-1234 and storage id ABCD-1234, the path /storage/ABCD-1234/Music
 * gives ABCD-1234:Music.
 */
fun BaseActivity.getDocumentId(path: String): String {
    val name = path.substring(getBasePath(path).length).trimStart('/')
    return "${getStorageId(path)}:$name"
}

fun Context.requiresSafAccess(path: String): Boolean {
    // Primary-storage paths, and an app holding all-files access on R or later, never need SAF.
    if (path.startsWith(getPrimaryStoragePath()) || isROrLater && Environment.isExternalStorageManager()) return false
    val volumeIndex = getVolumeIndex(path)
    val treeRootName = getTreeRootName(volumeIndex, path)
    val treeRootPath = getTreeRootPath(volumeIndex, path)
    val hasTreeRoot = treeRootName != null
    val isDir = File(treeRootPath).isDirectory


    // True when the root name ends with none of restrictedRoots, so Download and Android roots
    // never need SAF here.
    val ifDownloadOfAndroid = restrictedRoots.none { treeRootName?.endsWith(it) == true }
    // SAF is needed only on R or later, for a resolved tree root that is a directory outside the
    // restricted roots.
    return isROrLater && hasTreeRoot && isDir && ifDownloadOfAndroid
}

fun BaseActivity.isWriteRestricted(path: String): Boolean {
    if (path.startsWith(getPrimaryStoragePath()) || isROrLater && Environment.isExternalStorageManager()) return false
    val volumeIndex = getVolumeIndex(path)
    val deviceName = getTreeRootName(volumeIndex, path)
    val directory = getTreeRootPath(volumeIndex, path)

    val noTreeRoot = deviceName == null
    val isDir = File(directory).isDirectory
    val inRestrictedRoot = restrictedRoots.any { deviceName?.endsWith(it) == true }

    // A path is restricted on R or later when no root name resolves, or when its root is a
    // directory ending with Download or Android.
    return isROrLater && (noTreeRoot || (isDir && inRestrictedRoot))
}
