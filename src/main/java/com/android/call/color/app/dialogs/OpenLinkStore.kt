package com.android.call.color.app.dialogs

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the app's store page (a web link) in the phone's browser or store app. */
fun Fragment.openLinkStore(link: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
