package com.android.call.color.commons.data.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/** One row of the ringtones table. */
@Parcelize
@Entity(tableName = "ringtones")
data class RingtoneEntity(
    @PrimaryKey
    @ColumnInfo(name = "ringtone_id")
    val ringtoneId: Int,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "sound_url")
    val soundUrl: String?,
    @ColumnInfo(name = "image_thumb")
    val imageThumb: String?,
    @Embedded
    val category: CategoryEntity?,
    @ColumnInfo(name = "entity_type")
    val entityType: String,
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
    @ColumnInfo(name = "is_reward")
    val isReward: Boolean = false,
    @ColumnInfo(name = "unlock")
    var unlock: Boolean = false,
) : Parcelable {

    /** Name of the mp3 on disk: the last segment of soundUrl, or the id when there is none. */
    val ringtoneFileName: String
        get() = soundUrl?.substringAfterLast('/')?.substringBefore('?')?.takeIf { it.isNotBlank() }
            ?: "ringtone_$ringtoneId.mp3"

    companion object {
        /** The phone's own ringtone: no sound of the app's (id -1, which the theme download skips). */
        fun makeRingtoneDefault() = RingtoneEntity(
            ringtoneId = -1, name = "Default", soundUrl = null, imageThumb = null, category = null,
            entityType = "LOCAL", price = null, weight = null, version = null, isNew = false,
        )
    }
}
