package app.persist

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.quaravex.eventlog.lib.models.TrackingEvent

/**
 * Deletion adapter of a hand-built DAO ([dao] is the DAO that owns it); the DAO acquires the
 * statement, binds each entity and releases it, so [bind] is public here. [kind] selects the
 * table; the only one in the tree is 2, `tracking_events`, matched by eid.
 */
class DeleteAdapter(
    @JvmField val dao: Any,
    database: RoomDatabase,
    @JvmField val kind: Int,
) : EntityDeletionOrUpdateAdapter<TrackingEvent>(database) {

    init {
        require(kind == TRACKING_EVENTS) { "Unknown delete kind $kind" }
    }

    override fun createQuery(): String = "DELETE FROM `tracking_events` WHERE `eid` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: TrackingEvent) {
        statement.bindLong(1, entity.eid.toLong())
    }

    companion object {
        const val TRACKING_EVENTS: Int = 2
    }
}
