// Stand-in for the phone's call log provider (CallLog.Calls), which Robolectric lacks: the calls in
// SQLite with the contract's columns.
package phone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog.Calls

class CallLogProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER DEFAULT 0, " +
                "type INTEGER, name TEXT, photo_uri TEXT, subscription_id TEXT, subscription_component_name TEXT, " +
                "features INTEGER DEFAULT 0, is_read INTEGER DEFAULT 0, new INTEGER DEFAULT 1, countryiso TEXT, geocoded_location TEXT)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query("calls", projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(Calls.CONTENT_URI, db.insertOrThrow("calls", null, values))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("calls", selection, selectionArgs)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("calls", values, selection, selectionArgs)

    /**
     * Gives null for every URI in this stub, while the phone's provider gives the calls' MIME
     * types.
     */
    override fun getType(uri: Uri): String? = null
}
