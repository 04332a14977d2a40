package com.android.call.color.commons.data.repositories

import app.buttoncall.dao.RingtoneDao

/** RingtoneDao's loadRingtones (marks the sound downloaded) and getAll under the names the ringtone downloads and sync use. */
suspend fun RingtoneDao.updateDownloaded(ringtoneId: Int) = loadRingtones(ringtoneId)

suspend fun RingtoneDao.queryRingtones() = getAll()
