/*
 * Writes TrackingEvent rows into tracking_events through a Room insertion statement. createQuery
 * supplies the SQL with 31 placeholders, bind fills them from one event in column order, and
 * insertAll hands a whole list to the inherited insert. That insert acquires the statement once,
 * binds and executes it per entity, then releases it.
 */
package app.persist

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.quaravex.eventlog.lib.models.TrackingEvent

/**
 * Insertion adapter of a hand-built DAO ([dao] is the DAO that owns it). [kind] selects the
 * table; the only one in the tree is 17, TrackingEventDao_Impl's `tracking_events`, where an
 * event with eid 0 gets a new id and an existing eid is replaced.
 */
class InsertAdapter(
    @JvmField val dao: Any,
    database: RoomDatabase,
    @JvmField val kind: Int,
) : EntityInsertionAdapter<TrackingEvent>(database) {

    init {
        // Any other kind throws IllegalArgumentException at construction, so a misrouted adapter
        // fails before it is used.
        require(kind == TRACKING_EVENTS) { "Unknown insert kind $kind" }
    }

    /**
     * The column list, the placeholders and the bind indexes below must stay in the same order;
     * adding a column means changing all three.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tracking_events` (`eid`,`bundleId`,`platform`,`eventTime`,`eventName`," +
            "`advertisingId`,`userId`,`experimentId`,`variant`,`screen`,`screenName`,`actionScreen`," +
            "`actionType`,`actionName`,`activeDay`,`adPlace`,`adType`,`adEvent`,`adUnitId`,`eventParams`," +
            "`note`,`deviceId`,`deviceType`,`deviceBrand`,`deviceModel`,`deviceName`,`osVersion`,`locale`," +
            "`appVersion`,`appVersionCode`,`hash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TrackingEvent) {
        val event = entity
        // The eid is bound unchanged; mapping 0 to a new id happens in the SQL through nullif.
        statement.bindLong(1, event.eid.toLong())
        bindText(statement, 2, event.bundleId)
        bindText(statement, 3, event.platform)
        // eventTime is already a Long, while the Int fields such as experimentId are widened with
        // toLong.
        statement.bindLong(4, event.eventTime)
        bindText(statement, 5, event.eventName)
        bindText(statement, 6, event.advertisingId)
        bindText(statement, 7, event.userId)
        statement.bindLong(8, event.experimentId.toLong())
        statement.bindLong(9, event.variant.toLong())
        bindText(statement, 10, event.screen)
        bindText(statement, 11, event.screenName)
        bindText(statement, 12, event.actionScreen)
        bindText(statement, 13, event.actionType)
        bindText(statement, 14, event.actionName)
        statement.bindLong(15, event.activeDay.toLong())
        bindText(statement, 16, event.adPlace)
        bindText(statement, 17, event.adType)
        bindText(statement, 18, event.adEvent)
        bindText(statement, 19, event.adUnitId)
        bindText(statement, 20, event.eventParams)
        bindText(statement, 21, event.note)
        bindText(statement, 22, event.deviceId)
        bindText(statement, 23, event.deviceType)
        bindText(statement, 24, event.deviceBrand)
        bindText(statement, 25, event.deviceModel)
        bindText(statement, 26, event.deviceName)
        bindText(statement, 27, event.osVersion)
        bindText(statement, 28, event.locale)
        bindText(statement, 29, event.appVersion)
        statement.bindLong(30, event.appVersionCode.toLong())
        bindText(statement, 31, event.hash)
    }

    /** Inserts every event in one go; the DAO wraps the call in its transaction. */
    fun insertAll(entities: List<TrackingEvent>) {
        // Each entity runs the same bound statement in turn; a failure part way stops the loop
        // unless the caller's transaction rolls it back.
        insert(entities)
    }

    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        // Nullable text becomes SQL NULL, because SupportSQLiteStatement.bindString does not
        // accept null.
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    companion object {
        const val TRACKING_EVENTS: Int = 17
    }
}
