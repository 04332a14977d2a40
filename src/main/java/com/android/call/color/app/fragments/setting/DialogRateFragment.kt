/*
 * Shows a dialog that asks the user for a star rating. onCreateView inflates dialog_rate_stars,
 * looks up eight child views and packs them into a RecentItemBinding with the layout root.
 * onViewCreated then reads that binding to attach two debounced click actions and a rating
 * listener, so onCreateView must run first. The dialog window gets a transparent, dimmed
 * background in onViewCreated, and the transparent background is set again on every resume.
 * onCreate pushes an impression event.
 */
package com.android.call.color.app.fragments.setting

import app.analytics.ScreenNames
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.viewbinding.ViewBindings
import base.BaseDialogFragment
import app.ui.binding.RecentItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.commons.utilities.extensions.setDebouncedClickListener
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R
import com.quaravex.eventlog.lib.common.EventScreen
import app.ui.rating.RatingChangeListener

class DialogRateFragment : BaseDialogFragment(), EventScreen {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecentItemBinding

    override fun getScreen(): String = ScreenNames.DIALOG_RATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, for example after a rotation, so the
        // impression is pushed once per fragment instance.
        pushImpEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework attaches the view returned from onCreateView
        // itself; the container is passed only so the root gets its layout params.
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.dialog_rate_stars, container, false)

        // Same error the generated view binding raises for a missing child view
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws at once, naming the resource, if the layout lacks that view, so a
        // layout mismatch fails here rather than as a null later in onViewCreated.
        val lottieAnimationView =
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_animation)
                ?: throw missingView(R.id.lottie_animation)
        val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rating_bar)
            ?: throw missingView(R.id.rating_bar)
        val tvEmojiRate =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_emoji_rate)
                ?: throw missingView(R.id.tv_emoji_rate)
        val tvLate = ViewBindings.findChildViewById<MyTextView>(view, R.id.tv_later)
            ?: throw missingView(R.id.tv_later)
        val tvRateDesState =
            ViewBindings.findChildViewById<MyTextView>(view, R.id.tv_rate_des_state)
                ?: throw missingView(R.id.tv_rate_des_state)

        val tvRateExperience =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_rate_experience)
                ?: throw missingView(R.id.tv_rate_experience)
        val tvRateState = ViewBindings.findChildViewById<MyTextView>(view, R.id.tv_rate_state)
            ?: throw missingView(R.id.tv_rate_state)
        val tvRateUs = ViewBindings.findChildViewById<MyTextView>(view, R.id.tv_rate_us)
            ?: throw missingView(R.id.tv_rate_us)

        // The cast throws ClassCastException if the layout root stops being a ConstraintLayout,
        // and the arguments must stay in the order of RecentItemBinding's constructor parameters.
        binding = RecentItemBinding(
            view as ConstraintLayout,
            lottieAnimationView,
            ratingBar,
            tvEmojiRate,
            tvLate,
            tvRateDesState,
            tvRateExperience,
            tvRateState,
            tvRateUs
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume, while the dim settings are applied only once in onViewCreated.
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window: Window ->
            window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 0.85 makes the dim layer 85% opaque, so the screen behind stays faintly visible.
            window.setDimAmount(0.85f)
        }

        // durationText gets the rate action and contactImage gets the feedback action, and both
        // are debounced against rapid taps; dragHandle is then cast to RatingBar, which throws if
        // that view is another type.
        binding.durationText.setDebouncedClickListener(RateDialogRateAction(this))
        binding.contactImage.setDebouncedClickListener(RateDialogFeedbackAction(this))

        (binding.dragHandle as RatingBar).onRatingBarChangeListener = RatingChangeListener(this)
    }
}
