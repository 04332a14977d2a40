package com.android.call.color.app.fragments.call_theme

/** What the detail screen asked of the theme's download. */
enum class DownloadState { DEFAULT, DOWNLOAD, DOWNLOAD_FAIL }
