package com.android.call.color.commons.data.entities

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.withTransaction
import app.analytics.ImageLoader
import app.ads.view.copyFromAssets
import app.buttoncall.dao.ButtonCallDao
import app.buttoncall.dao.ButtonCallDaoImpl
import app.buttoncall.dao.FakeCallDao
import app.buttoncall.dao.FakeCallDaoImpl
import app.util2.AppHelpers
import com.android.call.color.app.App
import com.android.call.color.commons.data.model.ButtonCallResponse
import com.android.call.color.commons.helpers.MediaFileHelper

/**
 * Entity class for button call data in Room database.
 * Implements Parcelable.
 */
@Entity(tableName = "button_calls")
data class ButtonCallEntity(
    @PrimaryKey @ColumnInfo(name = "btn_id") val btnId: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "accept_image_url") val acceptImageUrl: String?,
    @ColumnInfo(name = "decline_image_url") val declineImageUrl: String?,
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
    @ColumnInfo(name = "unlock") var unlock: Boolean = false,
) : Parcelable {

    /**
     * Returns the enum value of the animation type, if set.
     */
    val buttonType: AnimButtonType?
        get() = if (animType != null) AnimButtonType.valueOf(animType) else null

    /**
     * Returns the enum value of the entity type.
     */
    val buttonEntityType: EntityType
        get() = EntityType.valueOf(entityType)

    /**
     * Loads the accept button image into the provided ImageView.
     * Handles both local assets and downloaded files.
     * @param imageView The target ImageView
     */
    fun displayAcceptToImage(imageView: ImageView) {
        // LOCAL buttons are always read from the bundled assets under intro/button/, whatever the
        // downloaded flag says.
        if (entityType == "LOCAL") {
            ImageLoader.loadAssetImage("intro/button/$acceptImageUrl", imageView)
        } else {
            if (downloaded) {
                // Attempt to load from downloaded file if available
                val btnFile = MediaFileHelper.getButtonFile(btnId, acceptFileName)
                // If there is no file, this falls through to the URL load below rather than
                // leaving the view empty.
                if (btnFile != null) {
                    ImageLoader.loadImageNoCache(btnFile.path, imageView)
                    // Returning here stops the URL load from also writing into the same view.
                    return
                }
            }
            // Fallback: load from URL with cropping
            ImageLoader.loadImageCropped(acceptImageUrl, imageView)
        }
    }

    /**
     * A suitable file name for the accept image.
     * Uses the last URI segment if available, otherwise falls back to a name built from the button id.
     */
    val acceptFileName: String
        get() {
            // If the URL has no usable last segment, or the URL is null, the name comes from the
            // id instead. For btnId 7 that is toPngFileName("accept_7"). The same name is used
            // when saving and when loading, so both sides find the same file.
            if (acceptImageUrl != null) {
                AppHelpers.prefixLastUriSegment(acceptImageUrl, "accept_")?.let {
                    return it
                }
            }
            return AppHelpers.toPngFileName("accept_$btnId")
        }

    /**
     * A suitable file name for the decline image.
     * Uses the last URI segment if available, otherwise falls back to a name built from the button id.
     */
    val declineFileName: String
        get() {
            // Same rule as acceptFileName, with the "decline_" prefix. This keeps the two images
            // of one button apart.
            if (declineImageUrl != null) {
                AppHelpers.prefixLastUriSegment(declineImageUrl, "decline_")?.let {
                    return it
                }
            }
            return AppHelpers.toPngFileName("decline_$btnId")
        }

    /**
     * Loads the decline button image into the provided ImageView.
     * Handles both local assets and downloaded files.
     * @param imageView The target ImageView
     */
    fun displayDeclineToImage(imageView: ImageView) {
        if (entityType == "LOCAL") {
            ImageLoader.loadAssetImage("intro/button/$declineImageUrl", imageView)
        } else {
            if (downloaded) {
                // Attempt to load from downloaded file if available
                val btnFile = MediaFileHelper.getButtonFile(btnId, declineFileName)
                if (btnFile != null) {
                    ImageLoader.loadImageNoCache(btnFile.path, imageView)
                    return
                }
            }
            // Fallback: load from URL with cropping
            ImageLoader.loadImageCropped(declineImageUrl, imageView)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors; every field written below is a plain
     * value.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in exactly this order, so adding, removing or reordering a field here
     * must be mirrored there or every later field is misread. Each nullable field is preceded by
     * an int flag: 0 for null, 1 when a value follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write all properties to parcel, handling nullables and booleans as needed
        out.writeInt(btnId)
        out.writeString(name)
        out.writeString(acceptImageUrl)
        out.writeString(declineImageUrl)
        out.writeString(animType)
        out.writeString(entityType)
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price)
        }
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(version)
        }
        // Booleans are written as ints, 1 for true and 0 for false, and read back as "not 0".
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (downloaded) 1 else 0)
        out.writeInt(if (isActive) 1 else 0)
        if (lastActiveTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastActiveTime!!)
        }
        out.writeInt(if (isReward) 1 else 0)
        out.writeInt(if (unlock) 1 else 0)
    }

    /**
     * Downloads the button's accept and decline images.
     * Handles both local assets and remote downloads.
     * Updates database if provided.
     * @param buttonCallDao DAO for database operations (optional)
     * @param buttonCallEntity Entity to upsert (optional)
     * @return true if download was successful
     */
    suspend fun downloadButton(
        buttonCallDao: ButtonCallDao? = null,
        buttonCallEntity: ButtonCallEntity? = null
    ): Boolean {
        // Save or update entity in database if local
        if (entityType == "LOCAL" && buttonCallDao != null && buttonCallEntity != null) {
            (buttonCallDao as ButtonCallDaoImpl).run {
                // The upsert only runs for LOCAL entities when both arguments are given. The cast
                // throws ClassCastException for any other ButtonCallDao implementation.
                database.withTransaction {
                    upsert(buttonCallEntity)
                }
            }
        }

        // Download accept image
        if (acceptImageUrl != null) {
            // LOCAL images are copied from the assets. All other images are fetched over the
            // network and saved as PNG.
            val acceptOk = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, acceptFileName, acceptImageUrl)
            } else {
                // The image is fetched before the target file is resolved, so the download still
                // happens even when no file is available.
                val acceptBitmap = MediaFileHelper.downloadImage(acceptImageUrl)
                val acceptFile = MediaFileHelper.getButtonFile(btnId, acceptFileName)
                (acceptFile != null && acceptBitmap != null && AppHelpers.saveBitmapAsPng(
                    acceptBitmap,
                    acceptFile
                ))
            }
            // The method stops at the first failure, so a failed accept image means the decline
            // image is never attempted. A null URL is skipped and counts as success.
            if (!acceptOk) return false
        }

        // Download decline image
        if (declineImageUrl != null) {
            val declineOk = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, declineFileName, declineImageUrl)
            } else {
                val declineBitmap = MediaFileHelper.downloadImage(declineImageUrl)
                val declineFile = MediaFileHelper.getButtonFile(btnId, declineFileName)
                (declineFile != null && declineBitmap != null && AppHelpers.saveBitmapAsPng(
                    declineBitmap,
                    declineFile
                ))
            }
            if (!declineOk) return false
        }

        // True also when both URLs are null and nothing was stored.
        return true
    }

    /**
     * Stores the fake call entity if provided and downloads the button's accept and decline images.
     * Handles both local assets and remote downloads.
     * @param fakeCallDao DAO for database operations (optional)
     * @param fakeCallEntity Entity to save (optional)
     * @return true if all downloads were successful
     */
    suspend fun downloadFakeCall(
        fakeCallDao: FakeCallDao? = null,
        fakeCallEntity: FakeCallEntity? = null
    ): Boolean {
        // Save fake call entity in database if local
        if (entityType == "LOCAL" && fakeCallDao != null && fakeCallEntity != null) {
            (fakeCallDao as FakeCallDaoImpl).run {
                // Unlike downloadButton, this insert is not wrapped in a transaction, and it only
                // runs for LOCAL entities. The cast throws for any other FakeCallDao
                // implementation.
                insert(
                    fakeCallEntity
                )
            }
        }

        // Download accept image
        if (acceptImageUrl != null) {
            val acceptOk = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, acceptFileName, acceptImageUrl)
            } else {
                val acceptBitmap = MediaFileHelper.downloadImage(acceptImageUrl)
                val acceptFile = MediaFileHelper.getButtonFile(btnId, acceptFileName)
                (acceptFile != null && acceptBitmap != null && AppHelpers.saveBitmapAsPng(
                    acceptBitmap,
                    acceptFile
                ))
            }
            // The early return mirrors downloadButton: the decline image is not attempted after an
            // accept failure.
            if (!acceptOk) return false
        }

        // Download decline image
        if (declineImageUrl != null) {
            val declineOk = if (entityType == "LOCAL") {
                downloadImageFromAsset(btnId, declineFileName, declineImageUrl)
            } else {
                val declineBitmap = MediaFileHelper.downloadImage(declineImageUrl)
                val declineFile = MediaFileHelper.getButtonFile(btnId, declineFileName)
                (declineFile != null && declineBitmap != null && AppHelpers.saveBitmapAsPng(
                    declineBitmap,
                    declineFile
                ))
            }
            if (!declineOk) return false
        }
        return true
    }

    /**
     * Helper to copy an image from assets to the button file location.
     */
    private suspend fun downloadImageFromAsset(
        btnId: Int,
        fileName: String,
        imageUrl: String
    ): Boolean {
        // The file name and the asset path come from the same fields that the display methods use,
        // so the copied file is found there later.
        val file = MediaFileHelper.getButtonFile(btnId, fileName)
        return !(file != null && !copyFromAssets(
            App.instance, "intro/button/$imageUrl", file
        ))
    }

    companion object {
        /**
         * Parcelable CREATOR for serialization/deserialization.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonCallEntity> = object : Parcelable.Creator<ButtonCallEntity> {
            override fun createFromParcel(source: Parcel): ButtonCallEntity {
                // Read all properties from parcel, handling nullables and booleans as needed
                val btnId = source.readInt()
                val name = source.readString()
                val acceptImageUrl = source.readString()
                val declineImageUrl = source.readString()
                val animType = source.readString()
                // Never null here, because writeToParcel always writes the non-null entityType.
                // That is what lets the `!!` below hold.
                val entityType = source.readString()
                // The flag is read first. Only when it is non-zero does the embedded category, or
                // the value in the lines below, follow in the parcel.
                val category =
                    if (source.readInt() == 0) null else CategoryEntity.CREATOR.createFromParcel(source)
                val price = if (source.readInt() == 0) null else source.readInt()
                val weight = if (source.readInt() == 0) null else source.readInt()
                val version = if (source.readInt() == 0) null else source.readInt()
                val isNew = source.readInt() != 0
                val downloaded = source.readInt() != 0
                val isActive = source.readInt() != 0
                val lastActiveTime = if (source.readInt() == 0) null else source.readLong()
                val isReward = source.readInt() != 0
                val unlock = source.readInt() != 0

                return ButtonCallEntity(
                    btnId = btnId,
                    name = name,
                    acceptImageUrl = acceptImageUrl,
                    declineImageUrl = declineImageUrl,
                    animType = animType,
                    entityType = entityType!!,
                    category = category,
                    price = price,
                    weight = weight,
                    version = version,
                    isNew = isNew,
                    downloaded = downloaded,
                    isActive = isActive,
                    lastActiveTime = lastActiveTime,
                    isReward = isReward,
                    unlock = unlock
                )
            }

            // The array starts filled with nulls, and the framework fills it in.
            override fun newArray(size: Int): Array<ButtonCallEntity?> = arrayOfNulls(size)
        }

        /**
         * Factory method to create an entity from an API response object.
         */
        fun makeButtonResponse(
            buttonCallResponse: ButtonCallResponse?,
            downloaded: Boolean = false,
            isActive: Boolean = false,
            isUnlock: Boolean = false,
            lastActiveTime: Long? = null
        ): ButtonCallEntity {
            // A null response still produces an entity: btnId 0, entityType "FIX", isNew false and
            // isReward false.
            return ButtonCallEntity(
                btnId = buttonCallResponse?.btnId ?: 0,
                name = buttonCallResponse?.name,
                acceptImageUrl = buttonCallResponse?.acceptImageUrl,
                declineImageUrl = buttonCallResponse?.declineImageUrl,
                animType = buttonCallResponse?.animType,
                entityType = buttonCallResponse?.entityType ?: "FIX",
                category = buttonCallResponse?.category?.toCategoryEntity(),
                price = buttonCallResponse?.price,
                weight = buttonCallResponse?.weight,
                version = buttonCallResponse?.version,
                isNew = buttonCallResponse?.isNew ?: false,
                downloaded = downloaded,
                isActive = isActive,
                unlock = isUnlock,
                lastActiveTime = lastActiveTime,
                isReward = buttonCallResponse?.isReward ?: false
            )
        }
    }
}
