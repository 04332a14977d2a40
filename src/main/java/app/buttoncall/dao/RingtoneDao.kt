package app.buttoncall.dao

import com.android.call.color.commons.data.entities.RingtoneEntity
import kotlinx.coroutines.flow.Flow

/** Access to the ringtones table. Implemented by RingtoneDaoImpl. */
interface RingtoneDao {
    /** Marks the ringtone's sound file as downloaded. */
    suspend fun loadRingtones(ringtoneId: Int)

    /** Every stored ringtone. */
    suspend fun getAll(): List<RingtoneEntity>

    /** Inserts or replaces all the ringtones in one transaction. */
    suspend fun insert(ringtones: List<RingtoneEntity>)

    /** Inserts or replaces the ringtone. */
    suspend fun insert(ringtone: RingtoneEntity)

    /** Every stored ringtone, again on each change of the table. */
    fun getAllFlow(): Flow<List<RingtoneEntity>>
}
