package app.buttoncall.dao

/** Access to the ringtones table. Implemented by RingtoneDaoImpl. */
interface RingtoneDao {
    /** Marks the ringtone's sound file as downloaded. */
    suspend fun loadRingtones(ringtoneId: Int)
}
