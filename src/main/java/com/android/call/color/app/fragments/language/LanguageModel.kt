package com.android.call.color.app.fragments.language

import app.fragments.LanguageItem
import app.util2.ActivityUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The languages the settings offer: the ones of the first-run language screen. */
class LanguageModel {
    val languages: Flow<List<LanguageItem>> = flowOf(ActivityUtils.getLanguages())
}
