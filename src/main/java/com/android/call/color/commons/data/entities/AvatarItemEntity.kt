package com.android.call.color.commons.data.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/** One row of the topics table: a catalog topic (theme group) with its cover image. */
@Parcelize
@Entity(tableName = "topics")
data class AvatarItemEntity(
    @PrimaryKey @ColumnInfo(name = "topic_id") val topicId: Long,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "image_thumb") val imageThumb: String?,
    @ColumnInfo(name = "type") val type: String?,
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
) : Parcelable
