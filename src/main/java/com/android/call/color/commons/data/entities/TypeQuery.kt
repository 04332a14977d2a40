package com.android.call.color.commons.data.entities

/**
 * What ThemeRepository.downloadTheme does once the parts are on disk: IS_DOWNLOAD only stamps the
 * theme as downloaded, IS_SAVE stores the theme with its part ids and makes it the active one.
 */
enum class TypeQuery {
    IS_DOWNLOAD,
    IS_SAVE,
}
