/*
 * Builds a DialpadBinding by hand from the activity_dialpad layout, resolving every view it keeps
 * by ID and failing fast when one is missing. Each call inflates a fresh view tree. It gathers the
 * call-button group and the keypad wrapper into nested GalleryItemBinding and SettingsBinding2
 * objects. Those are passed, with the remaining top-level views, into the DialpadBinding
 * constructor. All lookups go through requireChild, which searches only beneath the view it is
 * called on.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialpadBinding
import app.ui.binding.GalleryItemBinding
import app.ui.binding.SettingsBinding2
import com.android.call.color.commons.views.MyEditText
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R
import com.google.android.material.appbar.MaterialToolbar
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView

/**
 * Because it implements () -> DialpadBinding, an instance can be passed wherever a zero-argument
 * binding factory of that type is expected. The activity is only used to reach its layout
 * inflater.
 */
class DialpadBindingLambda(
    private val activity: Activity
) : () -> DialpadBinding {

    override fun invoke(): DialpadBinding {
        // Using the activity's inflater means the inflated views resolve theme attributes against
        // the activity's context.
        val inflater = activity.layoutInflater

        // With a null parent and attachToRoot false, the returned root is detached. Any layout_*
        // attributes on the root tag are ignored, since there is no parent to build LayoutParams
        // from.
        val root = inflater.inflate(R.layout.activity_dialpad, null, false)

        // call_button is found as a plain View and only cast to LinearLayout when the binding is
        // built. If the layout changes its container type, a ClassCastException follows instead of
        // the missing-view NullPointerException.
        val callButton =
            root.requireChild<View>(R.id.call_button)
        // The SIM icons and divider are searched inside callButton rather than root, so these IDs
        // must live within that subtree.
        val callSimOne =
            callButton.requireChild<ImageView>(R.id.call_sim_one)
        val callSimTwo =
            callButton.requireChild<ImageView>(R.id.call_sim_two)
        val dividerCenter =
            callButton.requireChild<View>(R.id.divider_center)
        // Le dernier argument choisit la mise en page que représente cette classe de liaison partagée.
        val callButtonBinding = GalleryItemBinding(
            callButton as LinearLayout,
            callSimOne,
            callSimTwo,
            dividerCenter,
            9
        )

        // The remaining top-level lookups run from root, so a missing ID anywhere in the layout
        // throws before any binding object is returned.
        val createNewContact =
            root.requireChild<MyTextView>(R.id.create_new_contact)

        val dialpad =
            root.requireChild<ConstraintLayout>(R.id.dialpad)

        val dialpadClearChar =
            root.requireChild<ImageView>(R.id.dialpad_clear_char)

        // The layout's root tag must be a LinearLayout, because DialpadBinding takes it as its
        // first argument.
        val rootLayout = root as LinearLayout

        val dialpadHolder =
            root.requireChild<ConstraintLayout>(R.id.dialpad_holder)

        val dialpadInput =
            root.requireChild<MyEditText>(R.id.dialpad_input)

        val dialpadList =
            root.requireChild<MyRecyclerView>(R.id.dialpad_list)

        val dialpadPlaceholder =
            root.requireChild<MyTextView>(R.id.dialpad_placeholder)

        // The keypad keys below are all searched within dialpad_wrapper, which narrows the search
        // to that subtree.
        val dialpadWrapper =
            root.requireChild<View>(R.id.dialpad_wrapper)

        val dialpad0 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_0)

        // Each key has a RelativeLayout holder. The holders are what SettingsBinding2 receives.
        val dialpad0Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_0_holder)

        val dialpad1 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_1)

        val dialpad1Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_1_holder)

        val dialpad2 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_2)

        val dialpad2Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_2_holder)

        // Letter labels exist only for keys 2 through 9 and the plus key. Keys 0, 1, asterisk and
        // hashtag have holders only.
        val dialpad2Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_2_letters)

        val dialpad3 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_3)

        val dialpad3Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_3_holder)

        val dialpad3Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_3_letters)

        val dialpad4 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_4)

        val dialpad4Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_4_holder)

        val dialpad4Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_4_letters)

        val dialpad5 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_5)

        val dialpad5Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_5_holder)

        val dialpad5Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_5_letters)

        val dialpad6 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_6)

        val dialpad6Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_6_holder)

        val dialpad6Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_6_letters)

        val dialpad7 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_7)

        val dialpad7Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_7_holder)

        val dialpad7Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_7_letters)

        val dialpad8 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_8)

        val dialpad8Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_8_holder)

        val dialpad8Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_8_letters)

        val dialpad9 =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_9)

        val dialpad9Holder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_9_holder)

        val dialpad9Letters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_9_letters)

        val dialpadAsterisk =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_asterisk)

        val dialpadAsteriskHolder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_asterisk_holder)

        val dialpadHashtag =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_hashtag)

        val dialpadHashtagHolder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_hashtag_holder)

        // The cast happens here, after the children were already found through the same reference.
        // A wrong container type therefore surfaces as a ClassCastException at this line.
        val dialpadWrapperLayout = dialpadWrapper as ConstraintLayout

        val dialpadPlusAlt =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_plus_alt)

        val dialpadPlusHolder =
            dialpadWrapper.requireChild<RelativeLayout>(R.id.dialpad_plus_holder)

        val dialpadPlusLetters =
            dialpadWrapper.requireChild<MyTextView>(R.id.dialpad_plus_letters)

        // Arguments are positional and follow the wrapper, then holder/letters pairs in key order,
        // then the asterisk, hashtag and plus holders. Reordering two same-typed views compiles
        // but binds the wrong keys. The trailing 0 is the layout selector, set differently from
        // the 9 used for the call button.
        val dialpadWrapperBinding = SettingsBinding2(
            dialpadWrapperLayout,
            dialpad0Holder,
            dialpad1Holder,
            dialpad2Holder,
            dialpad2Letters,
            dialpad3Holder,
            dialpad3Letters,
            dialpad4Holder,
            dialpad4Letters,
            dialpad5Holder,
            dialpad5Letters,
            dialpad6Holder,
            dialpad6Letters,
            dialpad7Holder,
            dialpad7Letters,
            dialpad8Holder,
            dialpad8Letters,
            dialpad9Holder,
            dialpad9Letters,
            dialpadAsteriskHolder,
            dialpadHashtagHolder,
            dialpadPlusHolder,
            0
        )

        // The fast scroller and its thumb are separate views. Both must be present for the binding
        // to be built.
        val fastscrollerView =
            root.requireChild<FastScrollerView>(R.id.letter_fastscroller)

        val fastscrollerView2 =
            root.requireChild<FastScrollerThumbView>(R.id.letter_fastscroller_thumb)

        val toolbar =
            root.requireChild<MaterialToolbar>(R.id.toolbar)

        // DialpadBinding is also filled positionally, starting with rootLayout, then the two
        // nested bindings and single views in constructor order. Several arguments share types,
        // such as the MyTextView pair and the scroller pair, so a swap would not be caught by the
        // compiler.
        return DialpadBinding(
            rootLayout,
            callButtonBinding,
            createNewContact,
            dialpadClearChar,
            dialpadInput,
            dialpadList,
            dialpadPlaceholder,
            dialpadWrapperBinding,
            fastscrollerView,
            fastscrollerView2,
            toolbar
        )
    }

    /** Cherche une vue enfant par son ID ; lève une NullPointerException si elle est absente. */
    private inline fun <reified T : View> View.requireChild(@IdRes id: Int): T =
        ViewBindings.findChildViewById<View>(this, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
}
