/*
 * Pages through the ringtone API for one language id, syncing each page into the DAO. Returns the
 * newest updatedAt seen, or -1 when no page yielded items. Paging starts at page 1 and asks for 24
 * items per page in ascending order.
 */
package com.android.call.color.commons.data.repositories

import com.android.call.color.commons.data.model.RingtoneResponse
import kotlinx.coroutines.CoroutineScope

class SyncDataItemRingtone (
    private val repository: RingtoneRepository,
    private val itemId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
             val oldData = repository.ringtoneDao.queryRingtones()

             val newData = 1.let { page ->
                 var currentPage = page
                 val dataList = ArrayList<RingtoneResponse>()

                while (true) {
                    val response = repository.apiService.getRingtones(currentPage,
                        limit = 24,
                        type = null,
                        order = "asc",
                        lang = itemId,
                        status = null)
                    val items = response?.data

                    if (response != null && items != null) {
                        // Uses the snapshot read once before paging: stored ringtones whose id is
                        // not in this page are deleted, and this page's items are inserted.
                        repository.syncDataToDB(oldData, items)
                        dataList.addAll(items)
                        // With a limit of 24, a page of 24 items fetches the next page, while a
                        // page of 10 ends the loop. A missing limit falls back to 24.
                        val limitCurrent = response.limit ?: 24
                         // Another page is requested only while the server reports success and returns a full page
                         if (response.success != true || items.isEmpty() || items.size < limitCurrent) break
                         currentPage++
                     } else {
                        break
                    }
                }
                dataList
            }
            if (newData.isEmpty()) return -1
            // Items lacking updatedAt count as 0; for example, values 5, null and 9 give 9.
            val latest = newData.maxByOrNull { it.updatedAt ?: 0L }
            return latest?.updatedAt ?: 0L
    }
}
