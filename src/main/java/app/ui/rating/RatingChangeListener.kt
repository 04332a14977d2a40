/*
 * Turns a star value from a RatingBar into the look of the rate dialog. Each value picks a Lottie
 * animation plus a title and a description string from resources, and a fixed emoji string. All of
 * these are written into DialogRateFragment's binding, and then the animation is played.
 */
package app.ui.rating

import android.widget.RatingBar
import com.airbnb.lottie.LottieAnimationView
import com.android.call.color.app.fragments.setting.DialogRateFragment
import com.android.call.color.commons.views.MyTextView
import com.callerscreen.colorphone.themes.callflash.R

class RatingChangeListener(private val fragment: DialogRateFragment) : RatingBar.OnRatingBarChangeListener {

    /**
     * fromUser is not checked, so a rating set from code redraws the dialog the same way a tap
     * does.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // The playAnimation call after the when is what starts the newly set animation on every
        // change.
        fragment.run {
            // Matching is by exact float value: 5 uses the rate_5 resources, 4 uses rate_1, 3 uses
            // rate_2 and 2 uses rate_3. Anything else, such as 1, 0 or a half step like 4.5, falls
            // to the rate_4 set.
            when (rating) {
                5.0f -> {
                    (binding.loadingAnimation as LottieAnimationView).setAnimation(R.raw.rate_5)
                    (binding.dateTimeText as MyTextView).text = resources.getText(R.string.rate_state_5)
                    (binding.overflowAnchor as MyTextView).text = resources.getText(R.string.rate_des_state_5)
                    binding.contentLayout.setText("\uD83D\uDE18")
                }
                4.0f -> {
                    (binding.loadingAnimation as LottieAnimationView).setAnimation(R.raw.rate_1)
                    (binding.dateTimeText as MyTextView).text = resources.getText(R.string.rate_state_1)
                    (binding.overflowAnchor as MyTextView).text = resources.getText(R.string.rate_des_state_1)
                    binding.contentLayout.setText("\uD83E\uDD29")
                }
                3.0f -> {
                    (binding.loadingAnimation as LottieAnimationView).setAnimation(R.raw.rate_2)
                    (binding.dateTimeText as MyTextView).text = resources.getText(R.string.rate_state_2)
                    (binding.overflowAnchor as MyTextView).text = resources.getText(R.string.rate_des_state_2)
                    binding.contentLayout.setText("☺️")
                }
                2.0f -> {
                    (binding.loadingAnimation as LottieAnimationView).setAnimation(R.raw.rate_3)
                    (binding.dateTimeText as MyTextView).text = resources.getText(R.string.rate_state_3)
                    (binding.overflowAnchor as MyTextView).text = resources.getText(R.string.rate_des_state_3)
                    binding.contentLayout.setText("\uD83D\uDE2F")
                }
                else -> {
                    (binding.loadingAnimation as LottieAnimationView).setAnimation(R.raw.rate_4)
                    (binding.dateTimeText as MyTextView).text = resources.getText(R.string.rate_state_4)
                    (binding.overflowAnchor as MyTextView).text = resources.getText(R.string.rate_des_state_4)
                    binding.contentLayout.setText("\uD83D\uDE22")
                }
            }
            (binding.loadingAnimation as LottieAnimationView).playAnimation()
        }
    }
}
