package app.buttoncall.dao

import com.android.call.color.commons.data.entities.AvatarEntity

/** Access to the avatars table. Implemented by AvatarDaoImpl. */
interface AvatarDao {
    /** Inserts or replaces the avatar and returns its row id. */
    suspend fun insert(avatarEntity: AvatarEntity): Long

    /** Marks the avatar's files as downloaded. */
    suspend fun loadAvatars(avatarId: Long)
}
