package com.android.call.color.commons.data.entities

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.analytics.ImageLoader
import app.buttoncall.dao.AvatarDao
import app.download.DownloadService
import app.files.downloadAssetAvatarFile
import app.files.downloadLocalAvatarFile
import app.io.saveBodyToFile
import app.media.decodeBitmapFile
import app.media.prefixLastUriSegment
import app.media.saveBitmapAsPng
import app.media.toGifFileName
import app.media.toJpgFileName
import app.media.toMp4FileName
import app.storage.getFileFromUri
import com.android.call.color.commons.data.model.AvatarResponse
import com.android.call.color.commons.helpers.MediaFileHelper
import kotlinx.parcelize.Parcelize

/**
 * The categoryId column comes from the embedded category; deleting or renaming a category cascades
 * to its avatars.
 */
@Parcelize
@Entity(
    tableName = "dime_avatars",
    foreignKeys = [
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = ["categoryId"],
            childColumns = ["categoryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["categoryId"])]
)
data class AvatarEntity(
    @PrimaryKey val avatarId: Long,
    val name: String?,
    val imageUrl: String?,
    val imageThumb: String?,
    val type: String?,           // "IMAGE", "VIDEO", "GIF"
    val entityType: String,
    @Embedded val category: CategoryEntity?,
    val price: Int?,
    val weight: Int?,
    val version: Int?,
    val isNew: Boolean,
    val downloaded: Boolean = false,
    val isActive: Boolean = false,
    val lastActiveTime: Long? = null,
    val isReward: Boolean = false,
    var unlock: Boolean = false,
) : Parcelable {

    fun displayToImage(imageView: ImageView){
        if( entityType == "LOCAL" ){
            ImageLoader.loadAssetImage("intro/avatar/" + imageUrl, imageView)
        }else{
            if( downloaded ){
                // The early return keeps the remote load from replacing the local file; if no file
                // is resolved, the remote URL is loaded instead.
                MediaFileHelper.getAvatarFile(avatarId, avatarFileName)?.let { file -> ImageLoader.loadFileImage(file, imageView); return }
            }
            ImageLoader.loadImageWithPlaceholder(imageUrl, imageView)
        }
    }

    val avatarType : AvatarType?
        get() = type?.let { AvatarType.valueOf(it) }

    val avatarFileName: String
        get() {
            imageUrl?.let {
                val fileName = it.prefixLastUriSegment("")
                // A null segment falls back to an id-based name chosen by the avatar type.
                if( fileName != null ) return fileName
            }
            return when ( avatarType ) {
                AvatarType.VIDEO -> avatarId.toMp4FileName
                AvatarType.GIF -> avatarId.toGifFileName
                else -> avatarId.toString().toJpgFileName
            }
        }

    val avatarEntityType : EntityType
        get() = EntityType.valueOf(entityType)

    suspend fun downloadAvatar(context: Context, downloadService: DownloadService, avatarDao: AvatarDao? = null, avatarEntity: AvatarEntity? = null): Boolean {
        // An avatar with no URL has nothing to fetch, so it counts as done.
        val url = imageUrl ?: return true

        //copy file
        if( entityType == "LOCAL" ){
            // The row is inserted only when both a DAO and an entity are passed, and before the
            // copy, so it stays stored even if the copy then fails.
            avatarDao?.let { avatarEntity?.let { avatarDao.insert(avatarEntity) } }
            return downloadAssetAvatarFile(context, "intro/avatar/" + url,
                MediaFileHelper.getAvatarFile(avatarId, avatarFileName) ?: return false
            )
        }

        //LOCAL CUSTOM
        if( entityType == "CUSTOM" ){
            avatarDao?.let { avatarEntity?.let { avatarDao.insert(avatarEntity) } }
            return downloadLocalAvatarFile(MediaFileHelper.getAvatarFile(avatarId, avatarFileName) ?: return false, url)
        }

        //REMOTE
        if (avatarType == AvatarType.IMAGE) {
            val bytes = if (avatarEntityType == EntityType.CUSTOM) {
                Uri.parse(url).getFileFromUri().decodeBitmapFile()
            } else {
                MediaFileHelper.downloadImage(url)
            }

            val file = MediaFileHelper.getAvatarFile(avatarId, avatarFileName)
            // A null bitmap or a failed PNG write gives false, but only when an avatar file could
            // be resolved.
            if (file != null && bytes?.saveBitmapAsPng(file) != true) return false

            return true
        }

        if( avatarType == AvatarType.VIDEO || avatarType == AvatarType.GIF ){
            // Any exception from the download becomes a null call, which then fails the save check
            // below.
            val call = try{
                downloadService.download(url)
            }catch (e: Exception){ null }

            val file = MediaFileHelper.getAvatarFile(avatarId, avatarFileName)
            if (file != null && call?.body?.saveBodyToFile(file) != true) return false

            return true
        }

        // A null or unrecognised remote type is never downloaded.
        return false
    }

    companion object {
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
