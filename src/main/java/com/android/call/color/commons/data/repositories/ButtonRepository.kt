/*
 * Pulls button calls from the API into the local DAO and exposes the stored rows. syncDataItem
 * runs on the IO dispatcher, fetching ascending pages of 24 and inserting each page through
 * syncDataToDB; getButtonCalls streams the table as a Flow.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import com.android.call.color.commons.data.entities.ButtonCallEntity
import com.android.call.color.commons.data.model.ButtonCallResponse
import app.buttoncall.dao.ButtonCallDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ButtonRepository(
    val buttonCallDao: ButtonCallDao,
    private val apiService: ApiService,
) {
    /**
     * Passes true to updateStatus only when the download is forced, false otherwise, keyed by
     * btnId.
     */
    suspend fun startDownloadButton(item: ButtonCallEntity, isForceDownload: Boolean) =
        if (isForceDownload) buttonCallDao.updateStatus(item.btnId, true) else
            buttonCallDao.updateStatus(item.btnId, false)

    suspend fun syncDataItem(): Long = withContext(Dispatchers.IO) {
        var timeItem = 0L
        val oldData = buttonCallDao.queryButtonCalls()
        val newItemData = mutableListOf<ButtonCallResponse>()

        var currentPage = 1
        val pageSize = 24
        // Loops until a null response, hasMore false, an empty page or a short page: with a
        // pageSize of 24, pages of 24, 24 and 10 items take three requests.
        do {
            val response =
                apiService.fetchButtonCalls(currentPage, pageSize, null, "asc", 0L, null)
            response?.data?.let {
                syncDataToDB(oldData, it)
                newItemData.addAll(it)
            }
            currentPage++
        } while (response?.hasMore == true && !response.data.isNullOrEmpty() &&
            response.data.size >= (response.pageSize
                ?: pageSize)
        )
        // Null updateAt counts as 0; -1 signals that no item was fetched.
        newItemData.maxByOrNull { it.updateAt ?: 0L }?.let { timeItem = it.updateAt ?: 0L }

        if (newItemData.isEmpty()) -1L else timeItem
    }

    private suspend fun syncDataToDB(
        oldData: List<ButtonCallEntity>,
        listNewData: List<ButtonCallResponse>
    ) {
        listNewData.forEach {
            buttonCallDao.insert(it.toEntity())
        }
    }

    fun getButtonCalls(): Flow<List<ButtonCallEntity>> {
        return buttonCallDao.getButtonCalls()
    }

    /** The first call button whose images are downloaded, or null (a new custom theme's buttons). */
    suspend fun getFirstDownloaded() = buttonCallDao.queryButtonCalls().firstOrNull { it.downloaded }
}
