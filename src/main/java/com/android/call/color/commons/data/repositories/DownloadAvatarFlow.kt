package com.android.call.color.commons.data.repositories

import com.android.call.color.app.App
import com.android.call.color.commons.data.entities.AvatarEntity
import kotlinx.coroutines.flow.flow

internal fun AvatarRepository.downloadAvatarFlow(
    avatarEntity: AvatarEntity?,
    forceUpdate: Boolean,
) = flow {
    // A null entity emits false once and completes without touching App.instance or starting a
    // download.
    if (avatarEntity == null) {
        emit(false);return@flow
    }
    val app = App.instance
    // Start the download and emit whether it succeeded
    val isFileDownloaded = startDownloadAvatar(app, avatarEntity, forceUpdate)
    emit(isFileDownloaded)
}
