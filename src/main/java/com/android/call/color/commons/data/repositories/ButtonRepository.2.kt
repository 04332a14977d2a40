package com.android.call.color.commons.data.repositories

import api.ApiService
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.model.ButtonCallResponse
import app.buttoncall.dao.ButtonCallDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ButtonRepository(
    private val buttonCallDao: ButtonCallDao,
    private val apiService: ApiService
) {

    suspend fun startDownloadButton(
        buttonCall: ButtonCallEntity,
        requestUpdate: Boolean
    ): Boolean {
        // An already downloaded button needs no fetch unless requestUpdate forces one.
        if (buttonCall.downloaded && !requestUpdate) return true

        val btnId = buttonCall.btnId

        if (btnId == 0) {
            val newButtonCall = buttonCall.copy(btnId = btnId)
            buttonCallDao.insert(newButtonCall)
        }
        // On failure the downloaded flag is left untouched and false is returned.
        val success = buttonCall.downloadButton()
        if (!success) return false
        buttonCallDao.updateDownloaded(btnId)
        return true
    }

    private suspend fun syncDataToDB(
        oldData: List<ButtonCallEntity>,
        newData: List<ButtonCallResponse>
    ) {

        val insertData = newData.map {
            val entity = oldData.find { item -> item.btnId == it.btnId() }
            val oldDownloaded = entity?.downloaded ?: false
            // Flags carry over from the stored row with the same btnId; an unmatched server item
            // starts not downloaded, inactive and locked.
            var entityNew = it.toEntity(oldDownloaded, entity?.isActive == true, entity?.unlock == true)

            val newVer = it.version ?: 0
            val oldVer = entity?.version ?: 0
            // Missing versions count as 0, e.g. stored 2 and server 3 re-downloads, but only rows
            // already downloaded.
            if (newVer > oldVer) {
                if (oldDownloaded) {
                    startDownloadButton(entityNew, true)
                }
            }
            return@map entityNew

        }
        buttonCallDao.insertAll(
            insertData
        )
        // custom entries that share an id with a server entry are stored again with id 0
        val removedData = oldData.filter { it ->
            insertData.any {  item -> item.btnId == it.btnId } && it.entityType == "CUSTOM"
        }.map { it.copy(btnId = 0) }
        removedData.forEach { buttonCallDao.insert(it) }
    }

    fun getButtonCalls(): Flow<List<ButtonCallEntity>> {
        return buttonCallDao.getButtonCalls()
    }

    /**
     * API errors are not caught here, so a failed fetch throws before anything is written.
     */
    suspend fun syncDataItem() = withContext(Dispatchers.IO) {
        val old = buttonCallDao.getAllData()
        val res = apiService.getButtonList()
        syncDataToDB(old, res.data)
    }

}
