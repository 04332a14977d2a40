package com.android.call.color.commons.extensions

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** A path handled through the Storage Access Framework: a content:// document tree uri. */
fun Context.isSafPath(path: String): Boolean = path.startsWith("content://")

/** Number of children of a SAF document tree, leaving out dot-files unless they are shown. */
fun Context.getSafChildrenCount(path: String, countHidden: Boolean): Int {
    val dir = DocumentFile.fromTreeUri(this, Uri.parse(path)) ?: return 0
    return dir.listFiles().count { countHidden || it.name?.startsWith('.') != true }
}
