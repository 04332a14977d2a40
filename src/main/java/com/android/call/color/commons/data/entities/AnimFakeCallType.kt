package com.android.call.color.commons.data.entities

/** Media kind of a fake caller, stored as its name in fake_calls.anim_type. */
enum class AnimFakeCallType {
    IMAGE,
    VIDEO,
}
