/*
 * Holds already-found views of the dialpad screen as read-only properties; it does no lookup
 * itself, so whoever builds it must pass every view, and getRoot hands back the LinearLayout given
 * as rootView.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.call.color.commons.views.MyEditText
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MyTextView
import com.google.android.material.appbar.MaterialToolbar
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import viewsupport.BindingBase

/** The views of activity_dialpad (DialpadBindingLambda binds them): the typed number, the keys, the matching contacts. */
class DialpadBinding(
    private val rootView: LinearLayout,
    val callButton: GalleryItemBinding,
    val createNewContact: MyTextView,
    val dialpadClearChar: ImageView,
    val dialpadInput: MyEditText,
    val dialpadList: MyRecyclerView,
    val dialpadPlaceholder: MyTextView,
    val dialpadWrapper: SettingsBinding2,
    val letterFastscroller: FastScrollerView,
    val letterFastscrollerThumb: FastScrollerThumbView,
    val toolbar: MaterialToolbar,
) : BindingBase {
    /**
     * Returns the container passed in, typed as View so BindingBase callers can attach it without
     * knowing it is a LinearLayout.
     */
    override fun getRoot(): View = rootView
}
