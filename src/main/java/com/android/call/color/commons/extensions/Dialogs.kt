package com.android.call.color.commons.extensions

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The current time as a file name part ("2024_05_01_14_30_05"). */
fun Activity.exportTimestamp(): String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())

fun Activity.createDialogBuilder(): AlertDialog.Builder = AlertDialog.Builder(this)

/**
 * Shows [view] in a dialog of [builder] titled [titleId]; [positiveCallback] gets the dialog once shown
 * (to take over its positive button, so that a wrong entry keeps it open).
 */
fun Activity.showDialogWithActions(view: View, builder: AlertDialog.Builder, titleId: Int = 0, positiveCallback: ((AlertDialog) -> Unit)? = null): AlertDialog {
    if (titleId != 0) builder.setTitle(titleId)
    return builder.setView(view).create().apply {
        show()
        positiveCallback?.invoke(this)
    }
}

/** [createDialogBuilder] and [showDialogWithActions] under the names the grouped calls use. */
fun Activity.createBuilder(): AlertDialog.Builder = createDialogBuilder()

fun Activity.showDialog(rootLayout: View, builder: AlertDialog.Builder, callback: ((AlertDialog) -> Unit)? = null) =
    showDialogWithActions(rootLayout, builder, 0, callback)

/** The dialog's positive button (the one [showDialogWithActions] hands to its callback). */
val AlertDialog.positiveButton get() = getButton(DialogInterface.BUTTON_POSITIVE)
