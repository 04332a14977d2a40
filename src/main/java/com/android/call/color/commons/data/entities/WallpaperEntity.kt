package com.android.call.color.commons.data.entities

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.net.toUri
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.call.color.commons.data.model.WallpaperResponse
import com.android.call.color.commons.helpers.MediaFileHelper
import com.android.call.color.commons.utilities.extensions.playVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import core.CommonLog
import app.analytics.ImageLoader
import app.buttoncall.dao.WallpaperDao
import app.ads.view.FileUtils
import kotlinx.parcelize.Parcelize
import network.saveBodyToFile
import remote.DownloadService
import storage.getFileFromUri
import utils.decodeBitmapFile
import utils.gifFileName
import utils.imageFileName
import utils.prefixLastUriSegment
import utils.saveBitmapAsPng
import utils.videoFileName

@Entity(tableName = "wallpapers")
@Parcelize
data class WallpaperEntity(
    @PrimaryKey
    val wallpaperId: Long,
    val name: String?,
    val imageUrl: String?,
    val imageThumb: String?,
    val type: String?,
    val entityType: String,
    @Embedded
    val category: CategoryEntity?,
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
    val wallpaperType: WallpaperType
        get() = try {
            // A null type is read as IMAGE, and an unknown name falls back to IMAGE as well.
            WallpaperType.valueOf(type ?: WallpaperType.IMAGE.name)
        } catch (e: IllegalArgumentException) {
            WallpaperType.IMAGE
        }

    /**
     * Unlike wallpaperType, this has no fallback and throws IllegalArgumentException for a name
     * that is not in EntityType.
     */
    val wallpaperEntityType: EntityType
        get() = EntityType.valueOf(entityType)

    fun displayToImage(imageView: ImageView) {
        when (entityType) {
            "LOCAL" -> {
                // Bundled wallpapers are loaded straight from the app assets
                val path = "intro/wallpaper/" + imageUrl
                val placeholder = ImageLoader.randomColorRes()
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                try {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    Glide.with(imageView.context)
                        .asBitmap()
                        .load(Uri.parse("file:///android_asset/$path"))
                        .placeholder(placeholder)
                        .transition(BitmapTransitionOptions.withCrossFade(500))
                        .apply(options)
                        .into(imageView)
                } catch (e: Exception) {
                    // Load errors are only logged, and the placeholder stays in the view.
                    CommonLog.logException("Load image error : ", e)
                }
            }

            else -> {
                if (downloaded) {
                    // A wallpaper marked downloaded whose local file cannot be resolved is still
                    // shown from its url.
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { file ->
                        ImageLoader.displayToImage(file, imageView)
                    } ?:
                        ImageLoader.displayToImage(imageUrl, imageView)
                } else {
                    ImageLoader.displayToImage(imageUrl, imageView)
                }
            }
        }
    }

    suspend fun downloadWallpaper(
        context: Context,
        downloadService: DownloadService,
        wallpaperDao: WallpaperDao? = null,
        wallpaperEntity: WallpaperEntity? = null
    ): Boolean {
        // A null imageUrl means there is nothing to fetch, so the call reports success.
        return imageUrl?.let { imageDownload ->
            when (entityType) {
                "LOCAL" -> {
                    // The row is saved only when both the dao and an entity are passed, and it is
                    // saved before the copy, so it stays even if the copy fails.
                    if (wallpaperDao != null && wallpaperEntity != null) {
                        wallpaperDao.saveWallpaper(wallpaperEntity)
                    }
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)
                        ?.let { outputFile ->
                            FileUtils.copyFromAssets(
                                context,
                                "intro/wallpaper/" + imageDownload,
                                outputFile
                            )
                        }
                        ?: false
                }

                // entityType is a plain string, so it is matched against the enum name here.
                EntityType.CUSTOM.name -> {
                    if (wallpaperDao != null && wallpaperEntity != null) {
                        wallpaperDao.saveWallpaper(wallpaperEntity)
                    }
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)
                        ?.let { outputFile ->
                            FileUtils.copyFromUri(outputFile, imageDownload)
                        }
                        ?: false
                }

                else -> {
                    val bitmap = when (wallpaperType) {
                        WallpaperType.IMAGE -> {
                            if (wallpaperEntityType == EntityType.CUSTOM) {
                                decodeBitmapFile(imageDownload.toUri().getFileFromUri())
                            } else {
                                MediaFileHelper.downloadImage(imageDownload)
                            }
                        }

                        WallpaperType.VIDEO, WallpaperType.GIF -> {
                            val result = try {
                                // Any exception from the request becomes null rather than
                                // propagating.
                                downloadService.downloadFile(imageDownload)
                            } catch (e: Exception) {
                                null
                            }
                            // Without a target file there is nothing to write, which counts as success
                            return MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let {
                                result?.body()?.let { body -> saveBodyToFile(body, it) } == true
                            } ?: true
                        }

                        else -> {
                            // Any other type ends the whole download with false and writes
                            // nothing.
                            return false
                        }
                    }
                    // A null bitmap (decode or download failed) gives false, but with no target
                    // file the result is still true.
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { outputFile ->
                        bitmap?.saveBitmapAsPng(outputFile) == true
                    } ?: true
                }
            }
        } ?: true

    }

    fun displayToVideoView(
        videoView: VideoView,
        isCenter: Boolean = false
    ) {
        if (downloaded) {
            // Same fallback as for images: use the stored file when it resolves, otherwise stream
            // from imageUrl.
            MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { file ->
                videoView.playVideo(file.path, isCenter, false)
            } ?: videoView.playVideo(imageUrl, isCenter, false)
        } else {
            videoView.playVideo(imageUrl, isCenter, false)
        }
    }

    /**
     * Uses the last segment of imageUrl, and falls back to an id-based name when the url is null
     * or yields no segment.
     */
    val wallpaperFileName: String
        get() = when (val url = imageUrl) {
            null -> {
                fileNameById()
            }

            else -> url.prefixLastUriSegment("")
                ?: fileNameById()
        }

    // Fallback file name derived from the id when the url gives none
    private fun fileNameById(): String = when (wallpaperType) {
        WallpaperType.IMAGE -> imageFileName(wallpaperId.toString())
        WallpaperType.VIDEO -> videoFileName(wallpaperId)
        WallpaperType.GIF -> gifFileName(wallpaperId)
        else -> imageFileName(wallpaperId.toString())
    }

    companion object {
        /**
         * Every gallery pick gets id 0, so all of them share one primary key value.
         */
        fun makeFromGallery(uriPath: String): WallpaperEntity {
            return WallpaperEntity(
                wallpaperId = 0,
                name = uriPath.prefixLastUriSegment(""),
                imageUrl = uriPath,
                imageThumb = uriPath,
                type = WallpaperType.IMAGE.name,
                entityType = EntityType.CUSTOM.name,
                category = null,
                price = 0,
                weight = 1,
                version = 1,
                isNew = false,
            )
        }

        /**
         * A null response still builds an entity, with id 0 and entityType "FIX".
         */
        fun makeWallpaperResponse(
            wallpaperResponse: WallpaperResponse?,
            downloaded: Boolean = false,
            isActive: Boolean = false,
            isUnlock: Boolean = false,
            lastActiveTime: Long? = null,
        ): WallpaperEntity {
            return WallpaperEntity(
                wallpaperId = wallpaperResponse?.id ?: 0,
                name = wallpaperResponse?.name,
                imageUrl = wallpaperResponse?.imageUrl,
                imageThumb = wallpaperResponse?.imageThumb,
                type = wallpaperResponse?.type,
                entityType = wallpaperResponse?.entityType ?: "FIX",
                category = wallpaperResponse?.category?.toEntity(),
                price = wallpaperResponse?.price,
                weight = wallpaperResponse?.weight,
                version = wallpaperResponse?.version,
                isNew = wallpaperResponse?.isNew ?: false,
                downloaded = downloaded,
                isActive = isActive,
                unlock = isUnlock,
                lastActiveTime = lastActiveTime,
                isReward = wallpaperResponse?.isReward ?: false
            )
        }
    }
}
