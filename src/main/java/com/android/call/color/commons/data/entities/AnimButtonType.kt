package com.android.call.color.commons.data.entities

/** Media kind of a call button's images, stored as its name in button_calls.anim_type. */
enum class AnimButtonType {
    IMAGE,
    GIF,
    VIDEO,
}
