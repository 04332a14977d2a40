package com.android.call.color.commons.data.entities

/** Media kind of an avatar, stored as its name in the avatars.type column. */
enum class AvatarType {
    IMAGE,
    VIDEO,
    GIF,
}
