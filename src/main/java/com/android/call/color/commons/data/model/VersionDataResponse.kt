package com.android.call.color.commons.data.model

/** The version data the app keeps in the preferences (key "version.data"), as JSON. */
class VersionDataResponse
