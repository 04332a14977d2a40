/*
 * Room entity for one row of the "avatars" table, also passed between components as a Parcelable,
 * that knows how to show and store its own image. Its entityType string picks the source: "LOCAL"
 * reads app assets under "intro/avatar/", "CUSTOM" copies from a content uri, and any other value
 * is fetched remotely. displayToImage and downloadAvatar both find the on-disk file through
 * MediaFileHelper.getAvatarFile with the same avatarFileName, so a file written by one is the file
 * the other reads. Companion factories build entities from a server AvatarResponse or from a
 * gallery uri.
 */
package com.android.call.color.commons.data.entities

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.analytics.ImageLoader
import app.buttoncall.dao.AvatarDao
import app.download.DownloadService
import app.ads.view.copyFromAssets
import app.ads.view.copyFromUri
import app.prefs.StreamFileWriter
import app.util2.AppHelpers
import storage.getFileFromUri
import com.android.call.color.commons.data.model.AvatarResponse
import com.android.call.color.commons.helpers.MediaFileHelper
import kotlinx.parcelize.Parcelize

/**
 * Deleting or re-keying a parent category row cascades to its avatars, and category_id is indexed
 * so those cascades and category lookups avoid full table scans.
 */
@Parcelize
@Entity(
    tableName = "avatars",
    foreignKeys = [
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = ["category_id"],
            childColumns = ["category_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["category_id"])]
)
data class AvatarEntity(
    @PrimaryKey @ColumnInfo(name = "avatar_id") val avatarId: Long,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "image_thumb") val imageThumb: String?,
    @ColumnInfo(name = "type") val type: String?,           // "IMAGE", "VIDEO", "GIF"
    @ColumnInfo(name = "entity_type") val entityType: String,
    @Embedded val category: CategoryEntity?,
    @ColumnInfo(name = "price") val price: Int?,
    @ColumnInfo(name = "weight") val weight: Int?,
    @ColumnInfo(name = "version") val version: Int?,
    @ColumnInfo(name = "is_new") val isNew: Boolean,
    @ColumnInfo(name = "downloaded") val downloaded: Boolean = false,
    @ColumnInfo(name = "active") val isActive: Boolean = false,
    @ColumnInfo(name = "last_active_time") val lastActiveTime: Long? = null,
    @ColumnInfo(name = "is_reward") val isReward: Boolean = false,
    @ColumnInfo(name = "unlock") var unlock: Boolean = false,
) : Parcelable {

    /**
     * Falls back to loading imageUrl with a placeholder whenever the avatar is not marked
     * downloaded or its local file cannot be resolved.
     */
    fun displayToImage(imageView: ImageView){
        if( entityType == "LOCAL" ){
            ImageLoader.loadAssetImage("intro/avatar/" + imageUrl, imageView)
        }else{
            if( downloaded ){
                // The return inside let ends the method after loading the local file; a null file
                // skips it and continues to the network load below.
                MediaFileHelper.getAvatarFile(avatarId, avatarFileName)?.let { file -> ImageLoader.loadFileImage(file, imageView); return }
            }
            ImageLoader.loadImageWithPlaceholder(imageUrl, imageView)
        }
    }

    val avatarType : AvatarType?
        get() = type?.let { t -> AvatarType.values().firstOrNull { it.name == t } }

    /**
     * Prefers the file name taken from imageUrl's last uri segment with an empty prefix; only when
     * that gives null does it build an id-based name, with null or unknown types falling to jpg.
     */
    val avatarFileName: String
        get() {
            imageUrl?.let {
                val fileName = AppHelpers.prefixLastUriSegment(it, "")
                if( fileName != null ) return fileName
            }
            return when ( avatarType ) {
                AvatarType.VIDEO -> AppHelpers.toMp4FileName(avatarId)
                AvatarType.GIF -> AppHelpers.toGifFileName(avatarId)
                else -> AppHelpers.toJpgFileName(avatarId.toString())
            }
        }

    val avatarEntityType : EntityType
        get() = EntityType.valueOf(entityType)

    /**
     * Returns true when there is no imageUrl, since nothing needs fetching; otherwise true only
     * when the file was written. The optional dao insert runs only on the LOCAL and CUSTOM paths,
     * and only when both avatarDao and avatarEntity are given.
     */
    suspend fun downloadAvatar(context: Context, downloadService: DownloadService, avatarDao: AvatarDao? = null, avatarEntity: AvatarEntity? = null): Boolean {
        val url = imageUrl ?: return true

        //copy file
        if( entityType == "LOCAL" ){
            // The row is inserted before the copy runs, so it is stored whatever the copy returns.
            avatarDao?.let { avatarEntity?.let { avatarDao.insert(avatarEntity) } }
            // The elvis return inside the argument makes the method return false without copying
            // when no target file can be resolved.
            return copyFromAssets(context, "intro/avatar/" + url,
                MediaFileHelper.getAvatarFile(avatarId, avatarFileName) ?: return false
            )
        }

        //LOCAL CUSTOM
        if( entityType == "CUSTOM" ){
            avatarDao?.let { avatarEntity?.let { avatarDao.insert(avatarEntity) } }
            return copyFromUri(MediaFileHelper.getAvatarFile(avatarId, avatarFileName) ?: return false, url)
        }

        //REMOTE
        if (avatarType == AvatarType.IMAGE) {
            val bytes = if (avatarEntityType == EntityType.CUSTOM) {
                AppHelpers.imageToBitmap(Uri.parse(url).getFileFromUri())
            } else {
                MediaFileHelper.downloadImage(url)
            }

            val file = MediaFileHelper.getAvatarFile(avatarId, avatarFileName)
            // An unresolved avatar file, a null bitmap or a failed PNG write gives false.
            if (file == null || bytes?.let { AppHelpers.saveBitmapAsPng(it, file) } != true) return false

            return true
        }

        if( avatarType == AvatarType.VIDEO || avatarType == AvatarType.GIF ){
            // Any exception from the download call becomes null, which the check below turns into
            // a false result.
            val call = try{
                downloadService.download(url)
            }catch (e: Exception){ null }

            val file = MediaFileHelper.getAvatarFile(avatarId, avatarFileName)
            // A null response body or a saveBodyToFile result other than true both give false.
            if (file == null || call?.body()?.let { StreamFileWriter.saveBodyToFile(it, file) } != true) return false

            return true
        }

        // Reached by remote avatars whose type is null or not IMAGE, VIDEO or GIF.
        return false
    }

    companion object {
        /**
         * A null response still yields an entity: id 0, entityType "FIX", and isNew and isReward
         * false; the download, active, unlock and time flags come only from the arguments.
         */
        fun makeAvatarResponse(avatarResponse: AvatarResponse?,
                               downloaded: Boolean = false,
                               isActive: Boolean = false,
                               isUnlock: Boolean = false,
            lastActiveTime: Long? = null): AvatarEntity {
            return AvatarEntity(
                avatarId = avatarResponse?.id() ?: 0,
                name = avatarResponse?.name(),
                imageUrl = avatarResponse?.imageUrl(),
                imageThumb = avatarResponse?.imageThumb(),
                type = avatarResponse?.type(),
                entityType = avatarResponse?.entityType() ?: "FIX",
                category = avatarResponse?.category()?.toEntity(),
                price = avatarResponse?.price(),
                weight = avatarResponse?.weight(),
                version = avatarResponse?.version(),
                isNew = avatarResponse?.isNew() ?: false,
                downloaded = downloaded,
                isActive = isActive,
                lastActiveTime = lastActiveTime,
                isReward = avatarResponse?.isReward() ?: false,
                unlock = isUnlock,
            )
        }

        /**
         * The gallery uri serves as both image and thumbnail, and the CUSTOM type sends
         * downloadAvatar down its copy-from-uri path.
         */
        fun makeAvatarFromGallery(avatarId: Long = 0L, uri: String): AvatarEntity {
            return AvatarEntity(
                avatarId = avatarId,
                name = "gallery_photo",
                imageUrl = uri,
                imageThumb = uri,
                type = "IMAGE",
                entityType = "CUSTOM",
                category = CategoryEntity.makeCategoryNew(),
                price = 0,
                weight = 0,
                version = 0,
                isNew = false,
                downloaded = false,
                isActive = false,
                lastActiveTime = 999L,
                isReward = false,
                unlock = false,
            )
        }
    }
}
