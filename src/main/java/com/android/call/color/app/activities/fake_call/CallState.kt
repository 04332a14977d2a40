package com.android.call.color.app.activities.fake_call

/** The fake call's steps: set up, ringing, answered, ended. */
enum class CallState {
    INIT,
    IDLE,
    INCOMING,
    CALL_STARTED,
    CALL_END,
}
