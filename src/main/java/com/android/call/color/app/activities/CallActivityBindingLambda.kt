/*
 * Inflates the call screen layout, looks up each child view by ID, and packs the found views into
 * an ActivityCallBinding. The class is a zero-argument function, so callers invoke it like a
 * lambda, and each call inflates a new view tree. Views inside the dialpad include are looked up
 * under that include's root and grouped into a SettingsBinding2, which becomes one argument of the
 * outer binding. Some lookups only check that the view exists and discard the result, so the
 * layout must still contain those IDs even though the binding does not hold them.
 */
package com.android.call.color.app.activities

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.ActivityCallBinding
import app.ui.binding.SettingsBinding2
import com.airbnb.lottie.LottieAnimationView
import com.callerscreen.colorphone.themes.callflash.R
import com.android.call.color.commons.views.MyEditText
import com.android.call.color.commons.views.MyTextView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings

/**
 * Keeps only the activity, whose layoutInflater is read on every call. Nothing is cached, so two
 * invocations return two bindings over separate view trees.
 */
class CallActivityBindingLambda(private val activity: Activity): () -> ActivityCallBinding {

    /**
     * Searches the descendants of root for id and casts the match to T, which reified makes
     * possible at runtime. If no view has the ID, it throws NullPointerException with the
     * resource's full name. If a view with the ID exists but is not a T, the cast throws
     * ClassCastException instead.
     */
    private inline fun <reified T: View> requireView(root: View, id: Int): T {
        return (ViewBindings.findChildViewById(root, id) as T?)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    /**
     * Lookups run top to bottom, and the first missing or mistyped view throws, so later IDs are
     * not checked and no partly filled binding is ever returned.
     */
    override operator fun invoke(): ActivityCallBinding {
        // With a null parent and attachToRoot false, the tree is not attached anywhere, and the
        // caller must install binding's root view itself.
        val inflate = activity.layoutInflater.inflate(R.layout.activity_call, null, false)
        // Existence check only: this and other unassigned lookups keep the layout contract without
        // adding fields to the binding.
        requireView<LottieAnimationView>(inflate, R.id.animationView_accept)
        requireView<LottieAnimationView>(inflate, R.id.animationView_decline)
        val bgView = requireView<ImageView>(inflate, R.id.bg_view)
        val callAccept = requireView<ImageView>(inflate, R.id.call_accept)
        requireView<MyTextView>(inflate, R.id.call_accept_label)
        val callAdd = requireView<ImageView>(inflate, R.id.call_add)
        requireView<Barrier>(inflate, R.id.call_control_grid_barrier)
        val callDecline = requireView<ImageView>(inflate, R.id.call_decline)
        requireView<MyTextView>(inflate, R.id.call_decline_label)
        val callDialpad = requireView<ImageView>(inflate, R.id.call_dialpad)
        val callDraggable = requireView<ImageView>(inflate, R.id.call_draggable)
        val callDraggableBg = requireView<ImageView>(inflate, R.id.call_draggable_background)
        val callEnd = requireView<ImageView>(inflate, R.id.call_end)

        // The inflated root itself must be a ConstraintLayout, otherwise this cast throws. It
        // becomes the binding's first argument, which is the view the caller shows.
        val iconHolderActivityCall = inflate as ConstraintLayout
        val callLeftArrow = requireView<ImageView>(inflate, R.id.call_left_arrow)

        val callManage = requireView<ImageView>(inflate, R.id.call_manage)
        val callMerge = requireView<ImageView>(inflate, R.id.call_merge)
        val callRightArrow = requireView<ImageView>(inflate, R.id.call_right_arrow)
        val callSimImage = requireView<ImageView>(inflate, R.id.call_sim_image)
        val callStatusLabel = requireView<MyTextView>(inflate, R.id.call_status_label)
        val callSwap = requireView<ImageView>(inflate, R.id.call_swap)
        val callToggleHold = requireView<ImageView>(inflate, R.id.call_toggle_hold)
        val callToggleMicrophone =
            requireView<ImageView>(inflate, R.id.call_toggle_microphone)
        val callToggleSpeaker =
            requireView<ImageView>(inflate, R.id.call_toggle_speaker)
        val callerAvatar = requireView<ShapeableImageView>(inflate, R.id.caller_avatar)
        val callerNameLabel = requireView<MyTextView>(inflate, R.id.caller_name_label)
        val callerNumber = requireView<MyTextView>(inflate, R.id.caller_number)
        val controlsSingleCall = requireView<Group>(inflate, R.id.controls_single_call)
        val controlsTwoCalls = requireView<Group>(inflate, R.id.controls_two_calls)
        val dialpadClose = requireView<ImageView>(inflate, R.id.dialpad_close)

        // Fetched as a plain View because it only serves as the search root for the dialpad IDs
        // below. Those IDs must lie inside this subtree, since a match elsewhere in the activity
        // layout is not found from here.
        val dialpadInclude = requireView<View>(inflate, R.id.dialpad_include)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_0)
        val dialpad0Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_0_holder)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_1)
        val dialpad1Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_1_holder)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_2)
        val dialpad2Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_2_holder)
        val dialpad2Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_2_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_3)
        val dialpad3Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_3_holder)
        val dialpad3Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_3_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_4)
        val dialpad4Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_4_holder)
        val dialpad4Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_4_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_5)
        val dialpad5Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_5_holder)
        val dialpad5Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_5_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_6)
        val dialpad6Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_6_holder)
        val dialpad6Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_6_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_7)
        val dialpad7Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_7_holder)
        val dialpad7Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_7_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_8)
        val dialpad8Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_8_holder)
        val dialpad8Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_8_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_9)
        val dialpad9Holder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_9_holder)
        val dialpad9Letters = requireView<MyTextView>(dialpadInclude, R.id.dialpad_9_letters)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_asterisk)
        val dialpadAsteriskHolder =
            requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_asterisk_holder)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_hashtag)
        val dialpadHashtagHolder =
            requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_hashtag_holder)
        // Same cast rule as the outer root: the include's top view must be a ConstraintLayout to
        // become the dialpad binding's root.
        val iconHolderDialpadInclude = dialpadInclude as ConstraintLayout
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_plus_alt)
        val dialpadPlusHolder = requireView<RelativeLayout>(dialpadInclude, R.id.dialpad_plus_holder)
        requireView<MyTextView>(dialpadInclude, R.id.dialpad_plus_letters)
        // Arguments are positional, so their order must match SettingsBinding2's constructor, and
        // swapping two views of the same type would still compile but bind the wrong view. Keys 0
        // and 1 supply only a holder, while keys 2 through 9 each supply a holder and a letters
        // label.
        val dialpad = SettingsBinding2(
            iconHolderDialpadInclude,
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
            1
        )

        // From here lookups return to the activity root, so dialpad_input and the other views
        // below are searched across the whole layout rather than inside the include.
        val dialpadInput = requireView<MyEditText>(inflate, R.id.dialpad_input)
        requireView<RelativeLayout>(inflate, R.id.dialpad_input_holder)
        val dialpadWrapper = requireView<LinearLayout>(inflate, R.id.dialpad_wrapper)
        requireView<Guideline>(inflate, R.id.guide_line_group)
        val holdStatusLabel = requireView<TextView>(inflate, R.id.hold_status_label)
        requireView<ImageView>(inflate, R.id.imageView)
        // ConstraintLayout is required here, so a holder redeclared as another layout type fails
        // the cast at inflation time, not later at use.
        val incomingCallHolder =
            requireView<ConstraintLayout>(inflate, R.id.incoming_call_holder)
        val onHoldCallerName = requireView<MyTextView>(inflate, R.id.on_hold_caller_name)
        requireView<MyTextView>(inflate, R.id.on_hold_label)
        val onHoldStatusHolder =
            requireView<ConstraintLayout>(inflate, R.id.on_hold_status_holder)
        // The view with ID ongoing_call_holder fills the binding slot held in activeCallHolder, so
        // a search by ID and a search by field name lead to different words.
        val activeCallHolder = requireView<ConstraintLayout>(inflate, R.id.ongoing_call_holder)
        val overlay = requireView<View>(inflate, R.id.overlay)
        // Typed as VideoView, so the layout's video_view must be that class or a subclass for the
        // cast to pass.
        val videoView = requireView<VideoView>(inflate, R.id.video_view)
        // Positional like the dialpad binding: the order of these arguments must match
        // ActivityCallBinding's constructor exactly, and because many of them are ImageView or
        // MyTextView, a reordering compiles silently and wires wrong views. The nested dialpad
        // binding is passed as one argument in the position after dialpadClose.
        return ActivityCallBinding(
            iconHolderActivityCall,
            bgView,
            callAccept,
            callAdd,
            callDecline,
            callDialpad,
            callDraggable,
            callDraggableBg,
            callEnd,
            callLeftArrow,
            callManage,
            callMerge,
            callRightArrow,
            callSimImage,
            callStatusLabel,
            callSwap,
            callToggleHold,
            callToggleMicrophone,
            callToggleSpeaker,
            callerAvatar,
            callerNameLabel,
            callerNumber,
            controlsSingleCall,
            controlsTwoCalls,
            dialpadClose,
            dialpad,
            dialpadInput,
            dialpadWrapper,
            holdStatusLabel,
            incomingCallHolder,
            onHoldCallerName,
            onHoldStatusHolder,
            activeCallHolder,
            overlay,
            videoView
        )
    }

}
