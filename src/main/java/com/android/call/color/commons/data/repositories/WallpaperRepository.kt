/*
 * Syncs wallpapers from the paged server API into the local table and downloads wallpaper files.
 * syncDataItem reads the local rows once, then fetches page after page and passes each page to
 * syncDataToDB. syncDataToDB saves the rows with the local flags kept and downloads newer versions
 * through startDownloadWallpaper. The flow from downloadWallpaper runs that same download for a
 * single item. syncDataItemById refreshes one row by id, while getTopWallpapers and
 * deleteWallpaper go straight to the dao.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import api.DownloadService
import kotlinx.coroutines.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.WallpaperResponse
import app.buttoncall.dao.WallpaperDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@Singleton
class WallpaperRepository @Inject constructor(
    val wallpaperDao: WallpaperDao,
    private val apiService: ApiService,
    private val downloadService: DownloadService
) {
    companion object {
        /**
         * Sets the page size asked for in each request, and the full-page size assumed when a
         * response carries no pageSize.
         */
        private const val PAGE_SIZE = 24
    }

    fun downloadWallpaper(
        wallpaper: WallpaperEntity?,
        isForce: Boolean
    ): Flow<Boolean> = flow {
        // A null wallpaper emits false once and ends the flow without touching the dao or the
        // network.
        if (wallpaper == null) {
            emit(false)
            return@flow
        }
        // The app instance is read when the flow is collected, not when downloadWallpaper is
        // called.
        val context: App = App.instance
        val result = startDownloadWallpaper(
            context = context,
            item = wallpaper,
            isForce = isForce
        )
        emit(result)
    }

    suspend fun startDownloadWallpaper(
        context: App,
        item: WallpaperEntity,
        isForce: Boolean
    ): Boolean {
        // A wallpaper already marked downloaded returns true with no work unless isForce is set.
        if (item.downloaded && !isForce) {
            return true
        }
        var wallpaperId: Long = item.wallpaperId
        if (wallpaperId == 0L) {
            // Not stored yet: insert it under a time-based id first
            wallpaperId = wallpaperDao.insert(item.copy(wallpaperId = System.currentTimeMillis()))
            // If the insert gives no usable row id (zero or negative), the id falls back to the
            // item's own, which is 0 on this path.
            if (wallpaperId <= 0L) {
                wallpaperId = item.wallpaperId
            }
        }
        val success: Boolean = item.downloadWallpaper(context, downloadService, wallpaperDao, item)
        // On failure the row's active state is left unchanged; only a successful download leads to
        // the update below.
        if (!success) {
            return false
        }
        wallpaperDao.updateWallpaperState(
            wallpaperId = wallpaperId,
            isActive = 0
        )
        return true
    }

    suspend fun syncDataToDB(
        oldData: List<WallpaperEntity>,
        newData: List<WallpaperResponse>
    ) {
        val entities = mutableListOf<WallpaperEntity>()
        val pendingDownloads = mutableListOf<WallpaperEntity>()
        newData.forEach { response ->
            val item = oldData.firstOrNull { it.wallpaperId == response.id }
            val currentVersion = item?.version ?: 0
            val newVersion = response.version ?: 0
            // A missing version counts as 0, so with local 2 and server 3 the wallpaper is queued,
            // and with both at 3 it is not; a wallpaper with no local match is queued for any
            // version of 1 or more.
            if (newVersion > currentVersion) {
                val newEntity = response.toEntity(isDefault = false, isActive = false, unlock = false)
                pendingDownloads.add(newEntity)
            }
            // Every response is saved, with the local downloaded flag passed as isDefault and the
            // active and unlock flags kept; unmatched ones get false for all three.
            entities.add(
                response.toEntity(
                    isDefault = item?.downloaded ?: false,
                    isActive = item?.isActive ?: false,
                    unlock = item?.unlock ?: false,
                )
            )
        }
        // All rows are saved in one call before any download starts.
        wallpaperDao.saveWallpapers(entities = entities)
        pendingDownloads.forEach { newEntity ->
            try {
                startDownloadWallpaper(context = App.instance, item = newEntity, isForce = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        oldData.forEach { wallpaper ->
            val find = entities.firstOrNull { it.wallpaperId == wallpaper.wallpaperId }
            // A CUSTOM local wallpaper whose id also came from the server is inserted again as a
            // copy with id 0.
            if (find != null && wallpaper.entityType == "CUSTOM") {
                wallpaperDao.insert(wallpaper.copy(wallpaperId = 0L))
            }
        }
    }

    suspend fun syncDataItem(versionId: Long): Long {
        return withContext(Dispatchers.IO) {
            // The local rows are read once before paging. Every page is matched against this same
            // list, not against rows saved by earlier pages.
            val wallpapers = wallpaperDao.queryWallpapers()
            val result = mutableListOf<WallpaperResponse>()
            var page = 1
            
            while (true) {
                val response = apiService.getWallpapers(
                    page = page,
                    pageSize = PAGE_SIZE,
                    sort = "asc",
                    versionId = versionId
                )
                // A page that has data is synced and collected even when success is false; the
                // check below then ends the loop.
                response?.data?.let {
                    syncDataToDB(wallpapers, it)
                    result.addAll(it)
                }
                page++

                // Keep paging only while the server succeeds and returns full pages
                val data = response?.data
                val total = response?.pageSize ?: PAGE_SIZE
                // Takes its size from the response's pageSize or else from PAGE_SIZE (24). A page
                // of 24 items goes on to the next page, while a page of 10 stops. A missing,
                // failed or empty response also stops.
                if (response?.success != true || data.isNullOrEmpty() || data.size < total) {
                    break
                }
            }
            
            // Returns -1 when no page returned data. Otherwise it returns the largest versionId
            // seen, counting a missing versionId as 0.
            if (result.isEmpty()) {
                -1L
            } else {
                result.maxOfOrNull { it.versionId ?: 0L } ?: 0L
            }
        }
    }

    /**
     * Yields null when the response has no body or an empty list. Existing local flags are kept as
     * in the bulk sync. (Named syncDataItem in the second copy of this class, which clashed with
     * the paged syncDataItem(versionId) above.)
     */
    suspend fun syncDataItemById(wallpaperId: Long) = withContext(Dispatchers.IO) {
        // Only the first element of the response body is used, and the row is written with upsert
        // rather than insert.
        apiService.getWallpapers(wallpaperId).body()?.firstOrNull()?.let { wallpaperResponse ->
            val dbItem = wallpaperDao.getWallpaperById(wallpaperId).firstOrNull()
            wallpaperDao.upsert(
                wallpaperResponse.toEntity(
                    dbItem?.downloaded ?: false, dbItem?.isActive ?: false, dbItem?.unlock ?: false
                )
            )
        }
    }

    /** All the wallpapers of the entity type, again on each change. */
    fun getTopWallpapers(entityType: String) = wallpaperDao.loadByType(entityType, -1)

    suspend fun deleteWallpaper(wallpaperId : Long){
        wallpaperDao.deleteById(wallpaperId)
    }
}
