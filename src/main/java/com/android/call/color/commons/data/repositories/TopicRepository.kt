/*
 * Mirrors the server's topic list into the local avatar store, matching each incoming topic to its
 * stored row by topicId. syncDataItem fetches the list and calls syncDataToDB, which writes the
 * merged rows and then stores the unmatched custom rows again.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import com.android.call.color.commons.data.entities.AvatarItemEntity
import com.android.call.color.commons.data.model.TopicResponse
import app.buttoncall.dao.AvatarStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicRepository(
    internal val topicDao: AvatarStore,
    internal val apiService: ApiService,
) {
    suspend fun syncDataItem(
        totalCount : Long
    ) = withContext(Dispatchers.IO) {
        // Any exception from the read, the fetch or the writes is caught and dropped, so callers
        // get no error.
        try {
            val old = topicDao.getAllData()
            val res = apiService.getTopicList()
            syncDataToDB(old, res.data)
        } catch (e: Exception) {

        }
    }

    private suspend fun syncDataToDB(
        oldData: List<AvatarItemEntity>,
        newData: List<TopicResponse>
    ) {
        val insertData = newData.map {
            val old = oldData.find { item -> item.topicId == it.topicId }
            // old is the stored row with the same topicId, or null when the topic is new.
            it.toAvatarEntity(old)
        }
        topicDao.insertAllTopic(
            insertData
        )

        // This keeps only CUSTOM rows whose topicId matches no incoming topic. For example, a
        // custom row with topicId 7 is kept when the server sends topics 1 to 5, and it is stored
        // again with topicId 0.
        val removedData = oldData.filter { it ->  insertData.none { item -> item.topicId == it.topicId } && it.entityType == "CUSTOM" }
            .map { it.copy(topicId = 0) }
        topicDao.insertAllTopic(removedData)
    }
}
