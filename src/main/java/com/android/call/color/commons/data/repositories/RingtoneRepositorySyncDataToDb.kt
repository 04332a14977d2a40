/*
 * Reconciles stored ringtones with a server list. Stored entries whose id is absent from the new
 * list are deleted, then every new item is inserted as an entity.
 */
package com.android.call.color.commons.data.repositories

import com.android.call.color.commons.data.entities.RingtoneEntity
import com.android.call.color.commons.data.model.RingtoneResponse

suspend fun RingtoneRepository.syncDataToDB(
    oldData: List<RingtoneEntity>,
    newData: List<RingtoneResponse>
) {
    val newIdMap = newData.map { it.id }.toSet()
    val ringtoneToDelete = oldData.filter { it.ringtoneId !in newIdMap }
    ringtoneDao.deleteAll(ringtoneToDelete)
    ringtoneDao.insertAll(newData.map { it.toEntity() })
}
