package app.buttoncall.dao

import com.android.call.color.commons.data.entities.AvatarEntity
import kotlinx.coroutines.flow.Flow

/** Access to the avatars table. Implemented by AvatarDaoImpl. */
interface AvatarDao {
    /** Inserts or replaces the avatar and returns its row id. */
    suspend fun insert(avatarEntity: AvatarEntity): Long

    /** Marks the avatar's files as downloaded. */
    suspend fun loadAvatars(avatarId: Long)

    /** Marks the avatar downloaded and sets its active flag (1 or 0). */
    suspend fun updateAvatarState(avatarId: Long, isActive: Int)

    /** Every stored avatar. */
    suspend fun getAllAvatar(): List<AvatarEntity>

    /** Inserts or replaces all the avatars in one transaction. */
    suspend fun saveAvatars(entities: List<AvatarEntity>)

    /** The first [limit] avatars of the entity type (all with -1), again on each change of the table. */
    fun loadByType(entityType: String, limit: Int): Flow<List<AvatarEntity>>
}
