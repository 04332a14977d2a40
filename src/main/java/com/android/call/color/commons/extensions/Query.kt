package com.android.call.color.commons.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.widget.Toast

/** Queries [uri] and hands [callback] the cursor on its first row; nothing when no row matches. */
fun queryData(
    context: Context, uri: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?,
    showErrors: Boolean, callback: (Cursor) -> Unit,
) {
    try {
        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) callback(it)
        }
    } catch (e: Exception) {
        if (showErrors) Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
    }
}
