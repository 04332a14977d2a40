/*
 * Stores a fake-call button as a row of the Room table fake_calls and passes it between Android
 * components as a Parcelable. The download method saves the accept image (from image_url) and the
 * decline image (from image_thumb) as files under the button's id. LOCAL entries copy those images
 * from bundled assets, and all others fetch them over the network. makeFakeCallResponse maps a
 * network response into an entity. writeToParcel and createFromParcel must keep the same field
 * order and the same 0/1 presence flags.
 */
package com.android.call.color.commons.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.android.call.color.commons.data.model.FakeCallResponse
import com.android.call.color.commons.helpers.MediaFileHelper
import com.android.call.color.commons.utilities.extensions.playVideo
import app.buttoncall.dao.FakeCallDao
import app.analytics.ImageLoader
import app.util2.AppHelpers
import com.android.call.color.app.App
import app.ads.view.copyFromAssets
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fake_calls")
data class FakeCallEntity(
    @PrimaryKey @ColumnInfo(name = "fake_call_id") val btnId: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "image_url") val image_url: String?,
    @ColumnInfo(name = "image_thumb") val image_thumb: String?,
    @ColumnInfo(name = "anim_type") val animType: String?,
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
    @ColumnInfo(name = "unlock") var unlock: Boolean = false
) : Parcelable {

    fun displayToImage(imageView: android.widget.ImageView) {
        ImageLoader.loadImageWithPlaceholder(image_thumb, imageView)
    }

    fun displayToVideoView(videoView: android.widget.VideoView, isCenter: Boolean = false, isVolume: Boolean = false) {
        videoView.playVideo(image_url, isCenter, isVolume)
    }

    /**
     * A null animType falls back to IMAGE. A name that matches no AnimFakeCallType constant makes
     * valueOf throw IllegalArgumentException, which is caught and also gives IMAGE, so "xyz"
     * yields IMAGE.
     */
    val callType: AnimFakeCallType
        get() = try {
            AnimFakeCallType.valueOf(animType ?: "IMAGE")
        } catch (e: IllegalArgumentException) {
            AnimFakeCallType.valueOf("IMAGE")
        }

    /**
     * Has no fallback: an entityType string that matches no EntityType name throws
     * IllegalArgumentException to the caller.
     */
    val buttonEntityType: EntityType
        get() = EntityType.valueOf(entityType)

    /**
     * With an image_url, the name is that URL's last segment prefixed with "accept_". Without one,
     * it is built from the id, so btnId 7 gives toPngFileName("accept_7").
     */
    val acceptFileName: String
        get() = image_url?.let { AppHelpers.prefixLastUriSegment(it, "accept_") } ?: AppHelpers.toPngFileName("accept_$btnId")

    /**
     * Uses image_thumb as the decline image source, so the thumbnail URL also names the decline
     * file, or "decline_" plus btnId when it is null.
     */
    val declineFileName: String
        get() = image_thumb?.let { AppHelpers.prefixLastUriSegment(it, "decline_") } ?: AppHelpers.toPngFileName("decline_$btnId")

    // Download both accept and decline imgs if needed
    suspend fun downloadFakeCall(fakeCallDao: FakeCallDao? = null, fakeCallEntity: FakeCallEntity? = null): Boolean {
        var success = true

        // Only LOCAL entries insert, and only when both dao and entity are passed. The insert runs
        // before any image is copied, so the row can exist even if a copy then fails.
        if (entityType == "LOCAL") {
            fakeCallDao?.let { dao ->
                fakeCallEntity?.let { entity ->
                    dao.insert(entity)
                }
            }
        }

        // The accept image is handled first. A failure returns false at once, so the decline image
        // is never attempted. A null image_url is skipped and does not count as failure.
        image_url?.let { url ->
            success = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, acceptFileName, url)
            } else {
                // The bitmap is downloaded before the target file is resolved. Thanks to
                // short-circuit &&, saveBitmapAsPng runs only when both the file and the bitmap
                // are non-null.
                val bitmap = MediaFileHelper.downloadImage(url)
                val file = MediaFileHelper.getButtonFile(btnId, acceptFileName)
                file != null && bitmap != null && AppHelpers.saveBitmapAsPng(bitmap, file)
            }
            if (!success) return false
        }

        image_thumb?.let { thumb ->
            success = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, declineFileName, thumb)
            } else {
                val bitmap = MediaFileHelper.downloadImage(thumb)
                val file = MediaFileHelper.getButtonFile(btnId, declineFileName)
                file != null && bitmap != null && AppHelpers.saveBitmapAsPng(bitmap, file)
            }
            if (!success) return false
        }
        // Reached when every present image succeeded, including when both URLs are null and
        // nothing was saved.
        return true
    }

    /**
     * For LOCAL entries imageUrl is a path relative to the assets folder "intro/button/", not a
     * web URL.
     */
    private suspend fun downloadImageFromAsset(id: Int, fileName: String, imageUrl: String): Boolean {
        val localFile = MediaFileHelper.getButtonFile(id, fileName)
        return if (localFile != null) {
            copyFromAssets(App.instance, "intro/button/$imageUrl", localFile)
        } else {
            // When no target file is available, nothing is copied and the method reports
            // failure.
            false
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FakeCallEntity> = object : Parcelable.Creator<FakeCallEntity> {
            override fun createFromParcel(source: Parcel): FakeCallEntity {
                val btnId = source.readInt()
                val name = source.readString()
                val image_url = source.readString()
                val image_thumb = source.readString()
                val animType = source.readString()
                // The non-null assertion holds for parcels from writeToParcel, which always writes
                // the non-nullable entityType.
                val entityType = source.readString()!!
                // Each nullable field is preceded by an int flag: 0 means null and nothing
                // follows, and any other value means the field's value comes next. A written price
                // of 5 is read back as flag 1, then 5.
                val category = if (source.readInt() == 0) null else CategoryEntity.CREATOR.createFromParcel(source)
                val price = if (source.readInt() == 0) null else source.readInt()
                val weight = if (source.readInt() == 0) null else source.readInt()
                val version = if (source.readInt() == 0) null else source.readInt()
                val isNew = source.readInt() != 0
                val downloaded = source.readInt() != 0
                val isActive = source.readInt() != 0
                val lastActiveTime = if (source.readInt() == 0) null else source.readLong()
                val isReward = source.readInt() != 0
                val unlock = source.readInt() != 0

                return FakeCallEntity(
                    btnId, name, image_url, image_thumb, animType, entityType, category,
                    price, weight, version, isNew, downloaded, isActive, lastActiveTime,
                    isReward, unlock
                )
            }

            override fun newArray(size: Int): Array<FakeCallEntity?> = arrayOfNulls(size)
        }

        /**
         * A null response still builds an entity with btnId 0, entityType "FIX" and isNew and
         * isReward false. downloaded, active, unlock and lastActiveTime always come from the
         * arguments, never from the response.
         */
        fun makeFakeCallResponse(
            fakeCallResponse: FakeCallResponse?,
            downloaded: Boolean = false,
            isActive: Boolean = false,
            isUnlock: Boolean = false,
            lastActiveTime: Long? = null
        ): FakeCallEntity {
            return FakeCallEntity(
                btnId = fakeCallResponse?.btnId ?: 0,
                name = fakeCallResponse?.name,
                image_url = fakeCallResponse?.imageUrl,
                image_thumb = fakeCallResponse?.imageThumb,
                animType = fakeCallResponse?.animType,
                entityType = fakeCallResponse?.entityType ?: "FIX",
                category = fakeCallResponse?.category?.toEntity(),
                price = fakeCallResponse?.price,
                weight = fakeCallResponse?.weight,
                version = fakeCallResponse?.version,
                isNew = fakeCallResponse?.isNew ?: false,
                downloaded = downloaded,
                isActive = isActive,
                lastActiveTime = lastActiveTime,
                isReward = fakeCallResponse?.isReward ?: false,
                unlock = isUnlock
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes here must match the reads in CREATOR exactly, or every field after a
     * mismatch is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(btnId)
        dest.writeString(name)
        dest.writeString(image_url)
        dest.writeString(image_thumb)
        dest.writeString(animType)
        dest.writeString(entityType)
        // Category is written inline after its flag by its own writeToParcel, and
        // CategoryEntity.CREATOR reads it back at the same point.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (downloaded) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
        if (lastActiveTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastActiveTime)
        }
        dest.writeInt(if (isReward) 1 else 0)
        dest.writeInt(if (unlock) 1 else 0)
    }
}
