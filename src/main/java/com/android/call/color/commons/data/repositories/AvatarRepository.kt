/*
 * Keeps the local avatar table in step with server data and downloads avatar files. Sync saves
 * every server entry with the local downloaded, active and unlock flags carried over. It then
 * downloads the entries whose server version is newer, each through startDownloadAvatar. The flow
 * in downloadAvatar wraps the same download. A successful download ends by setting the avatar's
 * active state to 0 in the dao.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import api.DownloadService
import kotlinx.coroutines.CancellationException
import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.AvatarEntity
import com.android.call.color.commons.data.model.AvatarResponse
import app.buttoncall.dao.AvatarDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class AvatarRepository(
    internal val avatarDao: AvatarDao,
    internal val apiService: ApiService,
    private val downloadService: DownloadService
) {

    /** All the avatars of the entity type, again on each change. */
    fun getAvatarsByEntity(entityType: String) = avatarDao.loadByType(entityType, -1)

    fun downloadAvatar(
        item: AvatarEntity,
        isForce: Boolean,
    ): Flow<Boolean> = flow {
        // The app instance is read inside the flow block, so it is taken when the flow is
        // collected, not when downloadAvatar is called.
        val context: App = App.instance
        emit(startDownloadAvatar(app = context, avatar = item, isForce = isForce))
    }
    
    suspend fun startDownloadAvatar(
        app: App,
        avatar: AvatarEntity,
        isForce: Boolean,
    ): Boolean {
        // An avatar already marked downloaded returns true with no dao or network work unless
        // isForce is set.
        if (avatar.downloaded && !isForce) {
            return true
        }
        var avatarId: Long = avatar.avatarId
        if (avatarId == 0L) {
            // Not stored yet: insert it under a time-based id first
            avatarId = avatarDao.insert(avatar.copy(avatarId = System.currentTimeMillis()))
            // If the insert gives no usable row id (zero or negative), the id falls back to the
            // entity's own, which is 0 on this path.
            if (avatarId <= 0L) {
                avatarId = avatar.avatarId
            }
        }
        val success: Boolean = avatar.downloadAvatar(
            context = app,
            downloadService = downloadService,
            avatarDao = avatarDao,
            avatarEntity = avatar,
        )
        // On a failed download false is returned at once and the active state update below is
        // skipped.
        if (success == false) {
            return success
        }
        avatarDao.updateAvatarState(
            avatarId = avatarId,
            isActive = 0
        )
        return success
    }

    suspend fun syncDataToDB(
        oldData: List<AvatarEntity>,
        newData: List<AvatarResponse>,
    ) {
        val insert = mutableListOf<AvatarEntity>()
        val pendingDownloads = mutableListOf<AvatarEntity>()
        newData.forEach { data ->
            val it = oldData.firstOrNull { it.avatarId == data.id }
            val newVersion = data.version ?: 0
            val itVersion = it?.version ?: 0
            // A missing version counts as 0. An avatar with no local match is queued when its
            // server version is 1 or more. With local 2 and server 3 it is queued, and with both
            // at 3 it is not.
            if (newVersion > itVersion) {
                val avatar = data.toEntity(isDefault = false, isActive = false, unlock = false)
                pendingDownloads.add(avatar)
            }
            // Every server entry is saved, matched or not, with the local downloaded flag passed
            // as isDefault; unmatched entries get false for all three flags.
            insert += data.toEntity(
                isDefault = it?.downloaded ?: false,
                isActive = it?.isActive ?: false,
                unlock = it?.unlock ?: false
            )
        }
        // All rows are saved in one call before any download starts.
        avatarDao.saveAvatars(entities = insert)
        pendingDownloads.forEach { avatar ->
            try {
                startDownloadAvatar(app = App.instance, avatar = avatar, isForce = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        oldData.forEach { avatar ->
            val findData = insert.firstOrNull { it.avatarId == avatar.avatarId }
            // A CUSTOM local avatar whose id also came from the server is inserted again as a copy
            // with id 0.
            if (findData != null && avatar.entityType == "CUSTOM") {
                avatarDao.insert(avatar.copy(avatarId = 0L))
            }
        }
    }

    suspend fun syncDataItem(versionId: Long): Long {
        return withContext(Dispatchers.IO) {
            versionId
        }
    }

    /** The first avatar whose file is downloaded, or null (a new custom theme's avatar). */
    suspend fun getFirstDownloaded() = avatarDao.getAllAvatar().firstOrNull { it.downloaded }
}
