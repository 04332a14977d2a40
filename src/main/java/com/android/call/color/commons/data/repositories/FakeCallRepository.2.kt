package com.android.call.color.commons.data.repositories

import api.ApiService
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.data.model.FakeCallResponse
import app.buttoncall.dao.FakeCallDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FakeCallRepository(
    private val fakeCallDao: FakeCallDao,
    private val apiService: ApiService,
) {

    suspend fun startDownloadButton(
        buttonCall: FakeCallEntity,
        requestUpdate: Boolean
    ): Boolean {
        // A downloaded fake call is skipped unless requestUpdate is set.
        if (buttonCall.downloaded && !requestUpdate) return true

        val btnId = buttonCall.btnId

        if (btnId == 0) {
            val newButtonCall = buttonCall.copy(btnId = btnId)
            fakeCallDao.insert(newButtonCall)
        }
        // A failed download returns false and keeps the stored flag as it was.
        val success = buttonCall.downloadFakeCall()
        if (!success)  return false
        fakeCallDao.updateDownloaded(btnId)
        return true
    }


    /**
     * Fetch errors reach the caller, and the database is touched only after a successful fetch.
     */
    suspend fun syncDataItem() = withContext(Dispatchers.IO) {
        val old = fakeCallDao.getAllData()
        val res = apiService.getFakeCallList()
        syncDataToDB(old, res.data)
    }

    suspend fun syncDataToDB(
        oldData: List<FakeCallEntity>,
        newData: List<FakeCallResponse>
    ) {

        val insertData = newData.map {
            val entity = oldData.find { item -> item.btnId == it.btnId() }
            val oldDownloaded = entity?.downloaded ?: false
            // Downloaded, active and unlock flags survive a sync by btnId match; unmatched server
            // items get false for all three.
            var entityNew = it.toEntity(oldDownloaded, entity?.isActive == true,  entity?.unlock == true)

            val newVer = it.version ?: 0
            val oldVer = entity?.version ?: 0
            // Null versions count as 0, so a newer version re-downloads only entries already
            // downloaded.
            if (newVer > oldVer) {
                if (oldDownloaded) {
                    startDownloadButton(entityNew, true)
                }
            }
            return@map entityNew

        }
        fakeCallDao.insertAll(
            insertData
        )
        // custom entries that share an id with a server entry are stored again with id 0
        val removedData = oldData.filter { it ->
            insertData.any {  item -> item.btnId == it.btnId } && it.entityType == "CUSTOM"
        }.map { it.copy(btnId = 0) }
        removedData.forEach { fakeCallDao.insert(it) }
    }
}
