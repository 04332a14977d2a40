package app.buttoncall.dao

import com.android.call.color.commons.data.entities.AvatarItemEntity

/** Access to the topics table. Implemented by AvatarStoreImpl. */
interface AvatarStore {
    /** Every stored topic. */
    suspend fun getAllData(): List<AvatarItemEntity>

    /** Inserts or replaces all the topics in one transaction. */
    suspend fun insertAllTopic(topics: List<AvatarItemEntity>)
}
