/*
 * Holds the call screen's views so callers reach each one as a typed field. Each view is already
 * found and passed to the constructor. Nothing here inflates or looks up views; whoever builds it
 * supplies them all. The dialpad's views come grouped as a nested binding rather than flattened
 * into this one.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.android.call.color.commons.views.MyEditText
import com.android.call.color.commons.views.MyTextView
import com.google.android.material.imageview.ShapeableImageView

/** The views of activity_call (bound by CallActivityBindingLambda); the dialpad's are in [dialpadInclude]. */
class ActivityCallBinding(
    private val rootView: ConstraintLayout,
    val bgView: ImageView,
    val callAccept: ImageView,
    val callAdd: ImageView,
    val callDecline: ImageView,
    val callDialpad: ImageView,
    val callDraggable: ImageView,
    val callDraggableBackground: ImageView,
    val callEnd: ImageView,
    val callLeftArrow: ImageView,
    val callManage: ImageView,
    val callMerge: ImageView,
    val callRightArrow: ImageView,
    val callSimImage: ImageView,
    val callStatusLabel: MyTextView,
    val callSwap: ImageView,
    val callToggleHold: ImageView,
    val callToggleMicrophone: ImageView,
    val callToggleSpeaker: ImageView,
    val callerAvatar: ShapeableImageView,
    val callerName: MyTextView,
    val callerNumber: MyTextView,
    val controlsSingleCall: Group,
    val controlsTwoCalls: Group,
    val dialpadClose: ImageView,
    val dialpadInclude: SettingsBinding2,
    val dialpadInput: MyEditText,
    val dialpadWrapper: LinearLayout,
    val holdStatusLabel: TextView,
    val incomingCallHolder: ConstraintLayout,
    val callerTitle: MyTextView,
    val onHoldStatusHolder: ConstraintLayout,
    val ongoingCallHolder: ConstraintLayout,
    val overlay: View,
    val videoView: VideoView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given as the first argument. It is typed as ConstraintLayout
     * rather than View, so callers get its constraint-layout members without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
