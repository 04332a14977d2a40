/*
 * Patches folder listings from the external storage documents provider so that the Android folder
 * lists its data and obb subfolders. The caller passes the provider's cursor. When the request
 * targets the Android folder and either child row is absent, directory rows for the missing
 * children are built in a MatrixCursor and appended through a MergeCursor. Any other request gets
 * the cursor back unchanged.
 */
package app.prefs

import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import strings.StringUtils
import app.util2.getStringColumn

object DocumentsCursorHelper {
	/**
	 * These are the columns of the added rows, and addMissingAndroidDirs sets its values by these
	 * column names.
	 */
	val COLUMNS = arrayOf(
		DocumentsContract.Document.COLUMN_DOCUMENT_ID,
		DocumentsContract.Document.COLUMN_DISPLAY_NAME,
		DocumentsContract.Document.COLUMN_MIME_TYPE,
		DocumentsContract.Document.COLUMN_LAST_MODIFIED,
		OpenableColumns.SIZE
	)

	fun getAndroidDocumentId(documentId: String) =
		StringUtils.appendIfMissing(documentId, ":Android")

	// Adds directory rows for "data" and "obb" when the Android folder listing lacks them.
	fun addMissingAndroidDirs(documentId: String, uri: Uri, cursor: Cursor): Cursor {
		val uriDocumentId = DocumentsContract.getDocumentId(uri)
		return if (uri.authority == "com.android.externalstorage.documents" && uriDocumentId == getAndroidDocumentId(documentId)) {
			var hasData = false
			var hasObb = false
			try {
				// The scan starts from the cursor's current position and stops early once both
				// children are seen.
				while (cursor.moveToNext()) {
					val id = cursor.getStringColumn(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
					if (id == "${getAndroidDocumentId(documentId)}/data") hasData = true
					else if (id == "${getAndroidDocumentId(documentId)}/obb") hasObb = true

					if (hasData && hasObb) break
				}
			} finally {
				// Rewinding to before the first row lets later readers see every row again, and
				// this happens even if the scan throws.
				cursor.moveToPosition(-1)
			}
			if (!hasData || !hasObb) {
				val matrixCursor = MatrixCursor(COLUMNS)
				if (!hasData) {
					// Each added row is a directory with size 0 and the current time as its
					// last-modified value.
					matrixCursor.newRow()
						.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, "${getAndroidDocumentId(documentId)}/data")
						.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, "data")
						.add(DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.MIME_TYPE_DIR)
						.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, System.currentTimeMillis())
						.add(OpenableColumns.SIZE, 0L)
				}
				if (!hasObb) {
					matrixCursor.newRow()
						.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, "${getAndroidDocumentId(documentId)}/obb")
						.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, "obb")
						.add(DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.MIME_TYPE_DIR)
						.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, System.currentTimeMillis())
						.add(OpenableColumns.SIZE, 0L)
				}
				MergeCursor(arrayOf(cursor, matrixCursor))
			} else {
				cursor
			}
		} else {
			cursor
		}
	}
}
