package app.persist

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared statement that empties a table of a hand-built DAO ([dao] is the DAO that owns it).
 * [kind] selects the table; the only one in the tree is 7, `tracking_events`.
 */
class ClearStatement(
    @JvmField val dao: Any,
    database: RoomDatabase,
    @JvmField val kind: Int,
) : SharedSQLiteStatement(database) {

    init {
        require(kind == TRACKING_EVENTS) { "Unknown clear kind $kind" }
    }

    override fun createQuery(): String = "DELETE FROM tracking_events"

    companion object {
        const val TRACKING_EVENTS: Int = 7
    }
}
