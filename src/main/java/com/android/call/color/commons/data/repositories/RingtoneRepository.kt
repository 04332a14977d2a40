/*
 * Keeps the local ringtone table in step with the server's ringtone list and starts downloads for
 * ringtones whose version went up. syncDataItem reads the stored rows, fetches the remote list and
 * hands both to syncDataToDB. syncDataToDB builds the merged rows, writes them through the DAO and
 * queues downloads through downloadRingtone. allRingtones lets readers observe the table, with the
 * device's default ringtone placed first.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import api.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.model.RingtoneResponse
import app.buttoncall.dao.RingtoneDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RingtoneRepository(
    internal val ringtoneDao: RingtoneDao,
    internal val apiService: ApiService,
    internal val downloadService: DownloadService
) {
    /** The phone's own ringtone, then the stored ones; again on each change. */
    val allRingtones: Flow<List<RingtoneEntity>>
        get() = ringtoneDao.getAllFlow().map { listOf(RingtoneEntity.makeRingtoneDefault()) + it }

    /**
     * Runs on the IO dispatcher. Any exception from the read, the fetch or the writes is caught
     * and dropped, so the caller gets no error signal.
     */
    suspend fun syncDataItem(totalCount: Long) = withContext(Dispatchers.IO) {
        try {
            val old = ringtoneDao.getAll()

            val res = apiService.getRingToneList()
            syncDataToDB(old, res.data)
        } catch (e: Exception) {
        }
    }

    internal suspend fun syncDataToDB(
        oldData: List<RingtoneEntity>,
        newData: List<RingtoneResponse>
    ){
        val insertList = mutableListOf<RingtoneEntity>()
        newData.forEach {
            // With no stored row for this ringtoneId, entity is null and every carried-over flag
            // falls back to false.
            val entity = oldData.find { item -> item.ringtoneId == it.ringtoneId }
            // The downloaded flag, selection and unlock carry over by ringtoneId.
            var newEntity = it.toEntity(
                downloaded = entity?.downloaded ?: false,
                currentSelected = entity?.isActive ?: false ,
                unlock = entity?.unlock ?: false
            )
            // A null version counts as 0. Server version 3 against a stored 2, or against no
            // stored match, triggers a download. Null against no match gives 0 > 0, which is
            // false, so nothing is downloaded.
            val newVer = it.version ?: 0
            val oldVer = entity?.version ?: 0
            if (newVer > oldVer) {
                // The download gets its own entity with all three flags false, while the row
                // inserted below keeps the carried-over flags.
                downloadRingtone(it.toEntity(downloaded = false, currentSelected = false, unlock = false))
            }
            insertList.add(newEntity)
        }

        ringtoneDao.insert(
            insertList
        )
        // custom entries that share an id with a server entry are stored again with id 0
        val removedData = oldData.filter { it ->
            insertList.any { item -> item.ringtoneId == it.ringtoneId  } && it.entityType == "CUSTOM"
        }.map { it.copy(ringtoneId = 0) }
        removedData.forEach { ringtoneDao.insert(it) }
    }

    /**
     * The flow is collected in a new scope on Dispatchers.Default, so this returns at once and
     * cancelling the caller does not stop the download. Downloads queued from syncDataToDB may run
     * before or after its inserts finish.
     */
    fun downloadRingtone(item: RingtoneEntity) {
        flow {
            DownloadRingtoneFlow(item, this@RingtoneRepository).invoke(this)
        }.launchIn(CoroutineScope(Dispatchers.Default))
    }

}
