package com.android.call.color.app.fragments.call_theme

/** The state of a theme's main button (download, unlock, apply) and of the unlock dialog. */
enum class ButtonState {
    INIT, DEFAULT, LOADING, DOWNLOAD, DOWNLOADING, DOWNLOADED, APPLY, ADDED, UNLOCK, SHOW_ADS,
    LOAD_ADS_FAIL, NOT_READY, Loading, Unlock, Watch, Locked
}
