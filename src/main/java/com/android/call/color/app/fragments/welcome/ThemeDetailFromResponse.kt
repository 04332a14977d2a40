package com.android.call.color.app.fragments.welcome

import com.android.call.color.commons.data.model.ThemeDetail
import com.android.call.color.commons.data.model.ThemeResponse
import remote.toThemeDetail

/** [toThemeDetail] under the name the starter themes use. */
fun ThemeDetail.Companion.fromResponse(response: ThemeResponse): ThemeDetail = toThemeDetail(response)
