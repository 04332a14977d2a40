/*
 * Keeps the local theme tables in step with the server catalog and fetches each theme's parts to
 * the device. syncDataToDB merges server themes over the local rows while keeping per-device
 * flags. downloadTheme runs the part downloads in a fixed order (wallpaper, button, avatar,
 * ringtone) and returns null at the first one that fails. It then records the theme and reads it
 * back. The wallpaper and avatar steps may replace the detail's part with a newly stored copy, so
 * later steps see the stored id. The remaining methods pass queries to the theme DAO, naming
 * entity types by the strings FIX, LOCAL and CUSTOM.
 */
package com.android.call.color.commons.data.repositories

import api.ApiService
import api.DownloadService
import kotlinx.coroutines.Dispatchers
import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.ThemeEntity
import com.android.call.color.commons.data.entities.TypeQuery
import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.model.ThemeResponse
import com.android.call.color.commons.helpers.MediaFileHelper
import app.buttoncall.dao.AvatarDao
import app.buttoncall.dao.ButtonCallDao
import app.buttoncall.dao.FakeCallDao
import app.buttoncall.dao.RingtoneDao
import app.buttoncall.dao.ThemeDao
import app.buttoncall.dao.WallpaperDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.prefs.StreamFileWriter.saveBodyToFile as saveToFile

/**
 * Holds one DAO per part table; fakeCallDao is only a constructor parameter and is not kept as a
 * property.
 */
class ThemeRepository(
    val themeDao: ThemeDao,
    private val avatarDao: AvatarDao,
    private val buttonCallDao: ButtonCallDao,
    fakeCallDao: FakeCallDao,
    private val wallpaperDao: WallpaperDao,
    private val ringtoneDao: RingtoneDao,
    private val apiService: ApiService,
    private val downloadService: DownloadService,
) {
    /**
     * Merges the server list into the theme table, matching server and local rows by themeId.
     */
    suspend fun syncDataToDB(
        listThemeLocal: List<ThemeEntity>,
        listServer:List<ThemeResponse>
    ){
        val listThemeInsert = listServer.map { theme->
            val themeLocal = listThemeLocal.firstOrNull { it.themeId == theme.themeId }
            // A missing version counts as 0, so a server theme at version 3 over a local row at 2
            // passes the check, and a theme with no local row passes whenever its version is above
            // 0.
            val currentVersion = theme.version ?: 0
            val version = themeLocal?.version ?: 0
            if (currentVersion > version){
                downloadTheme(theme.toEntity(false, false, false, null))
            }
            // Catalog fields come from the server, while the downloaded, active, unlock and
            // last-active values are kept from the local row; a theme with no local row gets
            // false, false, false and null.
            theme.toEntity(themeLocal?.downloaded ?: false, themeLocal?.isActive ?: false, themeLocal?.unlock ?: false, themeLocal?.lastActiveTime)
        }
        // The whole merged list is written before the loop below, which looks up themes in that
        // same list.
        themeDao.insertAndGetId(listThemeInsert)
        // cập nhật thông tin các các theme local 
        listThemeLocal.forEach { themeLocal ->
            val themeInsert = listThemeInsert.firstOrNull { it.themeId == themeLocal.themeId }

            // Only CUSTOM rows that also arrived from the server are rewritten, as copies with
            // themeId 0; downloadTheme treats 0 as a theme that has no stored id yet.
            if (themeInsert != null && themeLocal.entityType == "CUSTOM"){
                themeLocal.copy(themeId = 0L).let {
                    themeDao.executeWrite(it)
                }
            }
        }
    }

    /**
     * Cold flow: nothing happens until it is collected, and then the stored detail for this
     * themeId is read and passed to downloadTheme with IS_DOWNLOAD.
     */
    private fun downloadTheme(theme: ThemeEntity): Flow<ThemeDetail?> {
        return flow {
            emit(downloadTheme(themeDao.getThemeById(theme.themeId), TypeQuery.IS_DOWNLOAD))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A theme without an avatar fails here, which makes the avatar a required part.
     */
    suspend fun downloadAvatar(detail: ThemeDetail): Boolean{
        val avatar = detail.avatar ?: return false
        if (avatar.downloaded){
            return true
        }

        // An unsaved avatar is first stored under a time-based id. The copy replaces detail.avatar
        // only when the insert reports an id above 0; otherwise the download continues with id 0.
        if (avatar.avatarId == 0L){
            avatar.copy(avatarId = System.currentTimeMillis()).let {
                val id = avatarDao.insert(it)
                if (id > 0){
                    detail.avatar = it.copy(avatarId = id)
                }
            }
        }
        val detailAvatar = detail.avatar ?: return false
        // The DAO's loadAvatars runs only after a successful download.
        return detailAvatar.downloadAvatar(App.instance, downloadService, avatarDao, detailAvatar).also { downloaded ->
            if (downloaded) {
                avatarDao.loadAvatars(detailAvatar.avatarId)
            }
        }
    }

    suspend fun downloadButton(detail: ThemeDetail): Boolean {
        val button = detail.button ?: return false
        // Ids of 0 or below are treated as having nothing to fetch.
        if (button.downloaded || button.btnId <= 0) {
            return true
        }

        if (button.downloadButton(buttonCallDao, button)) {
            buttonCallDao.loadButtonCalls(detail.button!!.btnId)
        }
        // The result is true whether or not the download succeeded, so a button never stops the
        // theme download; only a missing button does, through the null check above.
        return true
    }

    suspend fun downloadRingtone(detail: ThemeDetail): Boolean {
        // The ringtone is optional: a missing one, an already downloaded one, or a negative id
        // counts as success.
        val ringtone = detail.ringtone ?: return true
        if (ringtone.downloaded || ringtone.ringtoneId < 0) {
            return true
        }

        val audioUrl = ringtone.soundUrl
        if (audioUrl != null) {
            // tải file mp3 về máy và save lại ringtone
            val response = try {
                // A thrown download error becomes a null response, which then fails the save check
                // below.
                downloadService.downloadFile(audioUrl)
            } catch (ex: Exception) {
                null
            }
            val file = MediaFileHelper.getRingtoneFile(ringtone.ringtoneId, ringtone.ringtoneFileName)
            // Fails only when a target file exists and the body could not be saved to it. With no
            // file, or with no soundUrl, the step goes on and counts as success.
            if (file != null && response?.body()?.let { saveToFile(it, file) } != true) {
                return false
            }
        }

        ringtoneDao.loadRingtones(detail.ringtone!!.ringtoneId)
        return true
    }

    suspend fun downloadTheme(detail: ThemeDetail?, typeQuery: TypeQuery): ThemeDetail? {
        // The parts run in this order, and the first false return ends the whole download with
        // null, leaving any parts already fetched in place.
        if (detail == null) return null
        // download wallpaper
        if (!downloadWallpaper(detail)){
            return null
        }

        // tải button_call về máy
        if (!downloadButton(detail)){
            return null
        }

        // download avatar
        if (!downloadAvatar(detail)){
            return null
        }

        // download ringtone
        if (!downloadRingtone(detail)){
            return null
        }

        // The id decides which row is read back below; a null id means no row is reread.
        val themeId: Long? = when (typeQuery) {
            TypeQuery.IS_DOWNLOAD -> {
                // The update answers the number of rows it changed, not an id: the stored theme is
                // read back by its own id when its row was marked.
                detail.theme.themeId.takeIf { themeDao.updateDownloadTime(System.currentTimeMillis(), it) > 0 }
            }

            else -> {
                // Links the stored parts, using -1 for a missing one, and marks the theme active
                // as of now. A themeId of 0 means the theme is not stored yet: it gets a time-based
                // id, as new wallpapers and avatars do.
                val theme = detail.theme.copy(
                    themeId = detail.theme.themeId.takeIf { it != 0L } ?: System.currentTimeMillis(),
                    avatarId = detail.avatar?.avatarId ?: -1L,
                    wallpaperId = detail.wallpaper?.wallpaperId ?: -1L,
                    btnId = detail.button?.btnId ?: -1,
                    ringtoneId = detail.ringtone?.ringtoneId ?: -1,
                    entityType = detail.theme.entityType,
                    isActive = true,
                    lastActiveTime = System.currentTimeMillis()
                )

                themeDao.insertTheme(theme)
            }
        }

        // Falls back to the in-memory detail when no id came back, for example when the
        // download-time update changed 0 rows.
        return themeId?.let { themeDao.getThemeById(it) } ?: detail
    }

    /**
     * Mirrors downloadAvatar: a missing wallpaper fails, and an unsaved one gets a time-based id
     * before its download.
     */
    suspend fun downloadWallpaper(detail: ThemeDetail): Boolean {
        val wallpaper = detail.wallpaper ?: return false
        if (wallpaper.downloaded) {
            return true
        }

        if (wallpaper.wallpaperId == 0L) {
            wallpaper.copy(wallpaperId = System.currentTimeMillis()).let {
                val id = wallpaperDao.insert(it)
                if (id > 0) {
                    detail.wallpaper = it.copy(wallpaperId = id)
                }
            }
        }
        val detailWallpaper = detail.wallpaper ?: return false
        return detailWallpaper.downloadWallpaper(App.instance, downloadService, wallpaperDao, detailWallpaper).also { downloaded ->
            if (downloaded) {
                wallpaperDao.loadWallpapers(detailWallpaper.wallpaperId)
            }
        }
    }

    suspend fun getActiveTheme() = themeDao.getActiveTheme()

    /** The theme with this id and its parts, again each time the catalog tables change. */
    fun getThemeDetailById(themeId: Long) = themeDao.getThemeByIdFlow(themeId)

    /** Unlocks the theme; the statement always stores 1, the only [unlock] value callers pass. */
    suspend fun updateThemeUnlock(themeId: Long, unlock: Int) = themeDao.unlockTheme(themeId)

    /**
     * Custom themes are the rows whose entity type is CUSTOM.
     */
    fun getCustomThemes() = themeDao.getCustomThemes("CUSTOM")

    fun getDownloadedThemes() = themeDao.getDownloadedThemes("FIX", "LOCAL")

    fun getRecentThemes() = themeDao.getRecentThemes()

    suspend fun getNonRewardThemes() = themeDao.getNonRewardThemes("FIX")

    suspend fun getThemesByIds(themeIds: List<Int>) = themeDao.getThemesByIds(themeIds)

    fun getFixAndLocalThemes() = themeDao.getFixAndLocalThemes("FIX", "LOCAL")

    /** The catalog's themes (entity type FIX), in catalog order. */
    fun getFixThemes() = themeDao.getFixAndLocalThemes("FIX", "FIX")

    /** The themes of [entityType] to suggest after an apply, in catalog order. */
    fun getThemeSuggest(entityType: String) = themeDao.getFixAndLocalThemes(entityType, entityType)

    /**
     * The active time is stamped with the current clock only after clearActive has run for the
     * same id.
     */
    suspend fun updateActiveTheme(themeId: Long) {
        themeDao.clearActive(themeId)

        themeDao.updateActiveTime(System.currentTimeMillis(), themeId)
    }

    /**
     * The flow is cold: the download runs on Dispatchers.IO only when collected and emits one value, which
     * is null on failure.
     */
    fun downloadThemeDetail(detail: ThemeDetail?, typeQuery: TypeQuery): Flow<ThemeDetail?> {
        return flow {
            emit(downloadTheme(detail, typeQuery))
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Returns null when no theme is stored under this id; otherwise it re-runs the part downloads
     * as an IS_DOWNLOAD.
     */
    suspend fun syncDataItem(themeId: Long) = withContext(Dispatchers.IO) {
        themeDao.getThemeById(themeId)?.let { downloadTheme(it, TypeQuery.IS_DOWNLOAD) }
    }
}
