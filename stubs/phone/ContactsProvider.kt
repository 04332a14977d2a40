// Stand-in for the phone's contacts provider (ContactsContract), which Robolectric lacks: raw
// contacts and their data rows (names, numbers, ...) in SQLite with the contract's columns; a data
// row carries its raw contact's contact id, lookup key, account and star, as the provider's data view does.
package phone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

class ContactsProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT, account_type TEXT, starred INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)")
        val columns = (1..15).joinToString("") { ", data$it TEXT" }
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, is_primary INTEGER DEFAULT 0$columns)")
        // In this stub the photo URIs and custom ringtone are always NULL, the lookup key is a
        // fixed form of the contact id, and display_name is only the structured name's data1; the
        // phone's provider derives these from the contact's data.
        db.execSQL(
            "CREATE VIEW view_data AS SELECT data.*, r.contact_id, '0r' || r.contact_id AS ${Data.LOOKUP_KEY}, r.account_name, r.account_type, r.starred, " +
                "NULL AS photo_uri, NULL AS photo_thumb_uri, NULL AS custom_ringtone, " +
                "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = data.raw_contact_id AND n.mimetype = '${StructuredName.CONTENT_ITEM_TYPE}') AS display_name " +
                "FROM data JOIN raw_contacts r ON r._id = data.raw_contact_id WHERE r.deleted = 0"
        )
        return true
    }

    private fun table(uri: Uri) = when (uri.pathSegments.firstOrNull()) {
        "raw_contacts" -> "raw_contacts"
        "data" -> "data"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        if (table(uri) == "raw_contacts") return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder)
        // data/phones holds the numbers only.
        val phones = uri.pathSegments.getOrNull(1) == "phones"
        val where = listOfNotNull(selection?.let { "($it)" }, if (phones) "mimetype = '${Phone.CONTENT_ITEM_TYPE}'" else null)
        return db.query("view_data", projection, where.joinToString(" AND ").ifEmpty { null }, selectionArgs, null, null, sortOrder)
    }

    /** A new raw contact is its own contact (the phone joins none here). */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        if (table(uri) == "raw_contacts") {
            val id = db.insertOrThrow("raw_contacts", "account_name", row)
            if (row.getAsLong(RawContacts.CONTACT_ID) == null) db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", arrayOf(id))
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, id)
        }
        return ContentUris.withAppendedId(Data.CONTENT_URI, db.insertOrThrow("data", null, row))
    }

    /** Deleting a raw contact removes its data too. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = table(uri)
        val id = uri.lastPathSegment?.toLongOrNull()
        val where = if (id != null) "_id = $id" else selection
        if (table == "raw_contacts") {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts" + (where?.let { " WHERE $it" } ?: "") + ")", selectionArgs)
        }
        // Rows are removed outright here, while the phone's provider only flags a raw contact as
        // deleted unless a sync adapter asks.
        return db.delete(table, where, selectionArgs)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update(table(uri), values, selection, selectionArgs)

    /**
     * Null for every URI, unlike the phone's provider, which gives MIME types.
     */
    override fun getType(uri: Uri): String? = null
}
