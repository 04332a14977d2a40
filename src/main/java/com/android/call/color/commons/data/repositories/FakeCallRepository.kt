/*
 * Mirrors the button-call sync for fake calls: on the IO dispatcher it fetches ascending pages of
 * 24 from the API and inserts each item through the DAO. It returns the latest update time
 * fetched, or -1 when no item came back.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import com.android.call.color.commons.data.entities.FakeCallEntity
import com.android.call.color.commons.data.model.FakeCallResponse
import app.buttoncall.dao.FakeCallDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FakeCallRepository (
    val fakeCallDao: FakeCallDao,
    private val apiService: ApiService,
    ) {
    /**
     * Sends updateStatus true for a forced download and false otherwise, keyed by btnId.
     */
    suspend fun startDownloadButton(item: FakeCallEntity, isForceDownload: Boolean) =
        if (isForceDownload) fakeCallDao.updateStatus(item.btnId, true) else
            fakeCallDao.updateStatus(item.btnId, false)

    suspend fun syncDataItem(): Long = withContext(Dispatchers.IO) {
        var timeItem = 0L
        val oldData = fakeCallDao.queryFakeCalls()
        val newItemData = mutableListOf<FakeCallResponse>()

        var currentPage = 1
        val pageSize = 24
        // Repeats while the server says hasMore and returns a full page; a page smaller than the
        // reported pageSize, or 24 when none is reported, ends the sync.
        do {
            val response =
                apiService.fetchFakeCalls(currentPage, pageSize, null, "asc", 0L, null)
            response?.data?.let {
                syncDataToDB(oldData, it)
                newItemData.addAll(it)
            }
            currentPage++
        } while (response?.hasMore == true && !response.data.isNullOrEmpty() &&
            response.data.size >= (response.pageSize
                ?: pageSize)
        )
        // Missing updateAt values count as 0 when picking the newest item.
        newItemData.maxByOrNull { it.updateAt ?: 0L }?.let { timeItem = it.updateAt ?: 0L }

        if (newItemData.isEmpty()) -1L else timeItem
    }

    /**
     * Inserts items one at a time in the order the API returned them.
     */
    suspend fun syncDataToDB(
        oldData: List<FakeCallEntity>,
        listNewData: List<FakeCallResponse>
    ) {
        listNewData.forEach {
            fakeCallDao.insert(it.toEntity())
        }
    }
}
