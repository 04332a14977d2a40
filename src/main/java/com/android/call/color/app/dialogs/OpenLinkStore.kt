package com.android.call.color.app.dialogs

/**
 * The update warning's Download ([link] is the dialog's own web link): VerifyUpdateDialogListenAction1
 * opens the store app's page, else the web page.
 */
fun VerifyUpdateDialog.openLinkStore(link: String) = VerifyUpdateDialogListenAction1(this).invoke(requireView())
