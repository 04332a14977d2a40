package com.android.call.color.app.fragments.custom_theme

import android.view.View

/** Save as: keeps the edited theme as a new custom theme. */
class SaveBottomSheetFragmentAction1(private val fragment: SaveBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.answer(KeySave.VALUE_SAVE_AS)
}

/** Update: saves the edited custom theme in place. */
class SaveBottomSheetFragmentAction2(private val fragment: SaveBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.answer(KeySave.VALUE_SAVE_EXIT)
}

/** Discard: leaves without saving. */
class SaveBottomSheetFragmentAction3(private val fragment: SaveBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.answer(KeySave.VALUE_EXIT)
}

/** Closes the sheet and stays on the screen. */
class SaveBottomSheetFragmentOnCreateView(private val fragment: SaveBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.answer(KeySave.VALUE_CONTINUE)
}
