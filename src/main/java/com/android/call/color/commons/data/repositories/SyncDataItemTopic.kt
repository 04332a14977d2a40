/*
 * Pages through the topic API for one language id and inserts each page's items into the topic
 * DAO. Returns the newest updatedAt among all fetched items, or -1 when nothing was fetched.
 * Unlike the ringtone sync, no stored topics are deleted.
 */
package com.android.call.color.commons.data.repositories

import com.android.call.color.commons.data.model.TopicResponse
import kotlinx.coroutines.CoroutineScope

class SyncDataItemTopic (
    private val repository: TopicRepository,
    private val itemId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
             // Paging starts at page 1 and asks for 24 items per page in ascending order.
             val newData = 1.let { page ->
                 var currentPage = page
                 val dataList = ArrayList<TopicResponse>()

                 while (true) {
                    val response = repository.apiService.getTopics(currentPage, limit = 24, type = null, order = "asc", lang = itemId, status = null)
                    val items = response?.data

                    if (response != null && items != null) {
                         repository.topicDao.insertAll(items.map { it.toEntity() })

                         dataList.addAll(items)
                        // A missing server limit falls back to the requested 24, so a page of 24
                        // items fetches the next page.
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
            // An empty result returns -1, while fetched items that all lack updatedAt yield 0.
            if (newData.isEmpty()) return -1
            val latest = newData.maxByOrNull { it.updatedAt ?: 0L }
            return latest?.updatedAt ?: 0L
    }
}
