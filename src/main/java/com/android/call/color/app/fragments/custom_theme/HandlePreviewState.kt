/*
 * Switches between preview and edit views. Checked hides the preview layout while keeping its
 * space, removes the call layout and shows the unpreview icon. Unchecked shows both layouts and
 * the preview icon; icons change only while a context is attached.
 */
package com.android.call.color.app.fragments.custom_theme

import androidx.appcompat.content.res.AppCompatResources
import com.callerscreen.colorphone.themes.callflash.R
import views.gone
import views.invisible
import views.visible

internal suspend fun CustomThemeFragment.handlePreviewState(isChecked: Boolean) {
    if (isChecked) {
        context?.apply {
            defaultArg.checkBoxFontFamily.setIcon(AppCompatResources.getDrawable(this, R.drawable.unpreview))
            defaultArg.previewLayout.root.invisible()
            defaultArg.call.root.gone()
        }
    } else {
        defaultArg.previewLayout.root.visible()
        defaultArg.call.root.visible()
        context?.apply {
            defaultArg.checkBoxFontFamily.setIcon(AppCompatResources.getDrawable(this, R.drawable.preview))
        }
    }
}
