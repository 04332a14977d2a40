// Stand-in for the phone's blocked-number provider (BlockedNumberContract), which Robolectric lacks:
// the numbers blocked on the phone, in an SQLite table with the contract's columns.
package phone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telephony.PhoneNumberUtils
import java.util.Locale

class BlockedNumberProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL, e164_number TEXT)")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("blocked", projection, selection, selectionArgs, null, null, sortOrder)

    /** Blocks a number; like the phone, it adds the number's E.164 form when it has one. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val number = row.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
        if (row.getAsString(BlockedNumbers.COLUMN_E164_NUMBER) == null) {
            row.put(BlockedNumbers.COLUMN_E164_NUMBER, PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().country))
        }
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, db.insertOrThrow("blocked", null, row))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (uri.lastPathSegment?.toLongOrNull() != null) db.delete("blocked", "_id = ?", arrayOf(uri.lastPathSegment))
        else db.delete("blocked", selection, selectionArgs)

    // The phone's provider does not update entries either: a number is blocked or unblocked.
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("update")

    override fun getType(uri: Uri): String? = null
}
