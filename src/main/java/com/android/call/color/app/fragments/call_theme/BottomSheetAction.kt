package com.android.call.color.app.fragments.call_theme

import android.view.View
import kotlin.jvm.internal.Lambda

// Dismisses the sheet, then runs its button callback
internal class BottomSheetAction(
    val network: BottomSheetNetwork,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(btn: View) {
        this.network.dismiss()
        // Runs after dismiss() returns; the clicked view itself is ignored.
        this.network.onClickBtn.invoke()
    }
}
