package com.android.call.color.app.fragments.welcome

/** Where applying a starter theme is: not started, downloading its parts, done, or failed. */
enum class DownloadThemeState {
    INIT,
    DOWNLOADING,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAIL,
}
