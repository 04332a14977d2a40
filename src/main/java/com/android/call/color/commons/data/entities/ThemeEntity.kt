package com.android.call.color.commons.data.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One row of the themes table. The part ids point at wallpapers, avatars, button_calls and
 * ringtones; -1 means the theme has no such part.
 */
@Parcelize
@Entity(tableName = "themes")
data class ThemeEntity(
    @PrimaryKey
    @ColumnInfo(name = "theme_id")
    val themeId: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "image_thumb")
    val imageThumb: String?,
    @ColumnInfo(name = "avatar_id")
    val avatarId: Long,
    @ColumnInfo(name = "wallpaper_id")
    val wallpaperId: Long,
    @ColumnInfo(name = "button_id")
    val btnId: Int,
    @ColumnInfo(name = "ringtone_id")
    val ringtoneId: Int,
    @ColumnInfo(name = "type")
    val type: String?,
    @ColumnInfo(name = "entity_type")
    val entityType: String,
    @Embedded
    val category: CategoryEntity?,
    @ColumnInfo(name = "price")
    val price: Int?,
    @ColumnInfo(name = "weight")
    val weight: Int?,
    @ColumnInfo(name = "version")
    val version: Int?,
    @ColumnInfo(name = "is_new")
    val isNew: Boolean,
    @ColumnInfo(name = "downloaded")
    val downloaded: Boolean = false,
    @ColumnInfo(name = "active")
    val isActive: Boolean = false,
    @ColumnInfo(name = "last_active_time")
    val lastActiveTime: Long? = null,
    @ColumnInfo(name = "updated_time")
    val updatedTime: Long? = null,
    @ColumnInfo(name = "is_reward")
    val isReward: Boolean = false,
    @ColumnInfo(name = "unlock")
    var unlock: Boolean = false,
) : Parcelable {

    /**
     * In-memory download mark set once the parts are fetched; it starts from the stored column and
     * is not written back by itself.
     */
    @IgnoredOnParcel
    var isDownloaded: Boolean = downloaded

    val buttonId: Int
        get() = btnId

    val themeStyle: EntityType
        get() = EntityType.valueOf(entityType)
}
