package com.android.call.color.commons.data.repositories

import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.WallpaperEntity
import com.android.call.color.commons.data.model.WallpaperResponse
import app.buttoncall.dao.WallpaperDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import network.ApiService
import network.DownloadService

@Singleton
class WallpaperRepository @Inject constructor(
    private val wallpaperDao: WallpaperDao,
    private val apiService: ApiService,
    private val downloadService: DownloadService
) {
    suspend fun startDownloadWallpaper(app: App, item: WallpaperEntity, alwayDownload: Boolean): Boolean {
        // Returns early unless forced. A failed download leaves the downloaded flag untouched and
        // returns false.
        if (!alwayDownload && item.downloaded) {
            return true
        }
        val itemId = if (item.wallpaperId != 0L) {
            item.wallpaperId
        } else {
            // A zero wallpaperId means the row is not stored yet. The copy is inserted with
            // entityId set to the current time, and a non-positive returned id falls back to 0.
            wallpaperDao.insertAndGetId(item.copy(entityId = System.currentTimeMillis()))
                .takeIf { it > 0 } ?: item.wallpaperId
        }
        if (item.downloadWallpaper(app, downloadService, wallpaperDao, item)) {
            wallpaperDao.setDownloaded(itemId)
            return true
        }

        return false
    }

    fun downloadWallpaper(item: WallpaperEntity, alwayDownload: Boolean) = flow {
        emit(startDownloadWallpaper(App.instance, item, alwayDownload))
    }.flowOn(Dispatchers.Default)

    suspend fun syncDataToDB(dbThemes: List<WallpaperEntity>, networkThemes: List<WallpaperResponse>) {
        val themes = networkThemes.map { nt ->
            val dbItem = dbThemes.find { it.wallpaperId == nt.id }
            // Missing versions count as 0, so a new download is requested only when the network
            // version is strictly higher than the stored one.
            if ((nt.version ?: 0) > (dbItem?.version ?: 0)) {
                downloadWallpaper(nt.toEntity(false, false, false), false)
            }
            // The local downloaded, isActive and unlock flags survive the refresh. Items with no
            // stored row start with all three false.
            nt.toEntity(dbItem?.downloaded ?: false, dbItem?.isActive ?: false, dbItem?.unlock ?: false)
        }
        wallpaperDao.upsertAll(themes)

        dbThemes.forEach { dbTheme ->
            themes.find { it.wallpaperId == dbTheme.wallpaperId }?.let {
                if (dbTheme.entityType == "CUSTOM") {
                    wallpaperDao.insertAndGetId(dbTheme.copy(entityId = 0))
                }
            }
        }
    }

    /**
     * Yields null when the response has no body or an empty list. Existing local flags are kept as
     * in the bulk sync.
     */
    suspend fun syncDataItem(wallpaperId: Long) = withContext(Dispatchers.IO) {
        apiService.getWallpapers(wallpaperId).body()?.firstOrNull()?.let { wallpaperResponse ->
            val dbItem = wallpaperDao.getWallpaperById(wallpaperId).firstOrNull()
            wallpaperDao.upsert(
                wallpaperResponse.toEntity(
                    dbItem?.downloaded ?: false, dbItem?.isActive ?: false, dbItem?.unlock ?: false
                )
            )
        }
    }

    suspend fun deleteWallpaper(wallpaperId : Long){
        wallpaperDao.deleteById(wallpaperId)
    }
}
