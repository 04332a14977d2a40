package com.android.call.color.app

import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The database and PreferenceStore are process-wide singletons that outlive a test's app: empties
 * them so a test starts from a first install's stores.
 */
fun App.emptyStores() {
    runBlocking(Dispatchers.IO) { appComponent.database.clearAllTables() }
    PreferenceStore.getInstance().prefs.edit().clear().commit()
}
