package tasks

import app.buttoncall.dao.AvatarDaoImpl
import app.buttoncall.dao.FakeCallDaoImpl
import app.buttoncall.dao.WallpaperDaoImpl
import java.util.concurrent.Callable

/**
 * Inserts (or replaces) one entity through its DAO's insertion adapter in a transaction and returns
 * the row id. kind picks the DAO: 2 avatars, 6 fake calls, 12 wallpapers.
 */
class EntityTask(
    private val kind: Int,
    private val dao: Any,
    private val entity: Any,
) : Callable<Long> {

    override fun call(): Long {
        val (database, adapter) = when (kind) {
            2 -> (dao as AvatarDaoImpl).let { it.database to it.insertionAdapter }
            6 -> (dao as FakeCallDaoImpl).let { it.database to it.insertionAdapter }
            12 -> (dao as WallpaperDaoImpl).let { it.database to it.insertionAdapter }
            else -> throw IllegalArgumentException("No insert task for kind $kind")
        }
        database.beginTransaction()
        try {
            val id = adapter.insertAndReturnId(entity)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }
}
