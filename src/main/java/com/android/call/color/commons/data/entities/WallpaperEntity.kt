/*
 * Defines a Room row for a wallpaper that can also be passed as a Parcelable, plus the logic to
 * show it in an ImageView or VideoView and to save its media to a local file. The entityType
 * string picks the source: "LOCAL" reads bundled assets under intro/wallpaper/, CUSTOM reads a
 * user-supplied uri, and anything else fetches a remote url. The type string picks image, video or
 * gif handling. wallpaperFileName, together with wallpaperId, locates the local file through
 * MediaFileHelper.getWallpaperFile, so the file downloadWallpaper writes is the one the display
 * methods read once downloaded is true. The companion builds entities from a gallery uri or a
 * server response.
 */
package com.android.call.color.commons.data.entities

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.net.toUri
import androidx.room.ColumnInfo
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
import app.analytics.Logger2
import app.analytics.ImageLoader
import app.buttoncall.dao.WallpaperDao
import app.ads.view.copyFromAssets
import app.ads.view.copyFromUri
import kotlinx.parcelize.Parcelize
import app.prefs.StreamFileWriter.saveBodyToFile
import remote.DownloadService
import storage.getFileFromUri
import app.util2.AppHelpers

/**
 * wallpaperId is the primary key, so saving an entity with an existing id targets the same row.
 * The category's columns are embedded in this same row. unlock is the only field that can be
 * changed after construction.
 */
@Entity(tableName = "wallpapers")
@Parcelize
data class WallpaperEntity(
    @PrimaryKey
    @ColumnInfo(name = "wallpaper_id") val wallpaperId: Long,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "image_thumb") val imageThumb: String?,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "entity_type") val entityType: String,
    @Embedded
    val category: CategoryEntity?,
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
    val wallpaperType: WallpaperType
        get() = try {
            // A null type falls back to IMAGE, and an unknown name such as "webp" makes valueOf
            // throw, which is also mapped to IMAGE; "GIF" gives GIF.
            WallpaperType.valueOf(type ?: WallpaperType.IMAGE.name)
        } catch (e: IllegalArgumentException) {
            WallpaperType.IMAGE
        }

    /**
     * Unlike wallpaperType there is no fallback here, so an entityType that matches no EntityType
     * constant throws IllegalArgumentException.
     */
    val wallpaperEntityType: EntityType
        get() = EntityType.valueOf(entityType)

    fun displayToImage(imageView: ImageView) {
        // The raw string is matched, so only the exact text "LOCAL" selects the asset branch.
        when (entityType) {
            "LOCAL" -> {
                // Bundled wallpapers are loaded straight from the app assets
                val path = "intro/wallpaper/" + imageUrl
                // One placeholder is chosen per call and used both on the request and in the
                // options.
                val placeholder = ImageLoader.getRandomColorRes()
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
                    // A failed load is only logged, and the view is left as it was.
                    Logger2.logException("Load image error : ", e)
                }
            }

            else -> {
                // The downloaded flag alone is not enough: if getWallpaperFile returns null, the
                // remote url is loaded instead.
                if (downloaded) {
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { file ->
                        ImageLoader.loadFileImage(file, imageView)
                    } ?:
                        ImageLoader.loadImageWithPlaceholder(imageUrl, imageView)
                } else {
                    ImageLoader.loadImageWithPlaceholder(imageUrl, imageView)
                }
            }
        }
    }

    /**
     * Returns whether the media was stored, and returns true when imageUrl is null, since there is
     * nothing to fetch. The row is saved only in the LOCAL and CUSTOM branches and only when both
     * optional arguments are given. The entity passed in is saved, not this one.
     */
    suspend fun downloadWallpaper(
        context: Context,
        downloadService: DownloadService,
        wallpaperDao: WallpaperDao? = null,
        wallpaperEntity: WallpaperEntity? = null
    ): Boolean {
        return imageUrl?.let { imageDownload ->
            when (entityType) {
                "LOCAL" -> {
                    if (wallpaperDao != null && wallpaperEntity != null) {
                        wallpaperDao.saveWallpaper(wallpaperEntity)
                    }
                    // Here a missing target file gives false, unlike the remote branch, where it
                    // gives true.
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)
                        ?.let { outputFile ->
                            copyFromAssets(
                                context,
                                "intro/wallpaper/" + imageDownload,
                                outputFile
                            )
                        }
                        ?: false
                }

                // CUSTOM is matched by its enum name against the raw string.
                EntityType.CUSTOM.name -> {
                    if (wallpaperDao != null && wallpaperEntity != null) {
                        wallpaperDao.saveWallpaper(wallpaperEntity)
                    }
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)
                        ?.let { outputFile ->
                            copyFromUri(outputFile, imageDownload)
                        }
                        ?: false
                }

                else -> {
                    val bitmap = when (wallpaperType) {
                        WallpaperType.IMAGE -> {
                            if (wallpaperEntityType == EntityType.CUSTOM) {
                                AppHelpers.imageToBitmap(imageDownload.toUri().getFileFromUri())
                            } else {
                                // The bitmap may be null, which later turns into a false result.
                                MediaFileHelper.downloadImage(imageDownload)
                            }
                        }

                        WallpaperType.VIDEO, WallpaperType.GIF -> {
                            // Network exceptions are swallowed as null, so a failed request ends
                            // as false when a target file exists.
                            val result = try {
                                downloadService.downloadFile(imageDownload)
                            } catch (e: Exception) {
                                null
                            }
                            // Without a target file there is nothing to write, which counts as success
                            return MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let {
                                // If the file exists and the body is written, the result is true.
                                // A null response or a missing body compares as null == true and
                                // gives false.
                                result?.body()?.let { body -> saveBodyToFile(body, it) } == true
                            } ?: true
                        }

                        else -> {
                            // Any WallpaperType other than IMAGE, VIDEO or GIF returns false at
                            // once, without touching the file system.
                            return false
                        }
                    }
                    // For example, a null bitmap or a failed PNG save gives false, while a null
                    // target file gives true.
                    MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { outputFile ->
                        bitmap?.let { AppHelpers.saveBitmapAsPng(it, outputFile) } == true
                    } ?: true
                }
            }
        } ?: true

    }

    /**
     * The local file path is used only when downloaded is true and the file resolves. Otherwise
     * the remote url is passed to playVideo.
     */
    fun displayToVideoView(
        videoView: VideoView,
        isCenter: Boolean = false
    ) {
        if (downloaded) {
            MediaFileHelper.getWallpaperFile(id = wallpaperId, fileName = wallpaperFileName)?.let { file ->
                videoView.playVideo(file.path, isCenter, false)
            } ?: videoView.playVideo(imageUrl, isCenter, false)
        } else {
            videoView.playVideo(imageUrl, isCenter, false)
        }
    }

    /**
     * This name is the shared key between writing and reading a wallpaper's file. It is the url's
     * last segment with an empty prefix, or the id-based name when the url is null or no segment
     * is returned.
     */
    val wallpaperFileName: String
        get() = when (val url = imageUrl) {
            null -> {
                fileNameById()
            }

            else -> AppHelpers.prefixLastUriSegment(url, "")
                ?: fileNameById()
        }

    // Fallback file name derived from the id when the url gives none
    private fun fileNameById(): String = when (wallpaperType) {
        // IMAGE passes the id as a string, while VIDEO and GIF pass the Long itself. Any other
        // type uses the jpg form.
        WallpaperType.IMAGE -> AppHelpers.toJpgFileName(wallpaperId.toString())
        WallpaperType.VIDEO -> AppHelpers.toMp4FileName(wallpaperId)
        WallpaperType.GIF -> AppHelpers.toGifFileName(wallpaperId)
        else -> AppHelpers.toJpgFileName(wallpaperId.toString())
    }

    companion object {
        /**
         * Every gallery pick gets wallpaperId 0, so their local files differ only by the name
         * taken from the uri. downloaded, isActive and unlock keep their false defaults.
         */
        fun makeFromGallery(uriPath: String): WallpaperEntity {
            return WallpaperEntity(
                wallpaperId = 0,
                name = AppHelpers.prefixLastUriSegment(uriPath, ""),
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
         * A null response still yields an entity: id 0, entityType "FIX", isNew and isReward
         * false, and the other fields null. downloaded, isActive, unlock and lastActiveTime come
         * from the caller, not from the response.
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
