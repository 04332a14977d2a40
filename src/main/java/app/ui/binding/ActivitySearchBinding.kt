package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.call.color.commons.views.MyRecyclerView
import com.android.call.color.commons.views.MySearchMenu
import com.android.call.color.commons.views.MyTextView
import viewsupport.BindingBase

/**
 * The views of activity_search (SearchActivityViewBindingLambda binds them): the search bar, the
 * recent searches, and the contacts and calls that match.
 */
class ActivitySearchBinding(
    private val rootView: View,
    val clearAll: TextView,
    val contactsList: LinearLayout,
    val divider: View,
    val dividerContact: View,
    val dividerRecent: View,
    val contactsRecyclerView: MyRecyclerView,
    val noHistoryText: MyTextView,
    val fragmentRecentList: MyRecyclerView,
    val mainMenu: MySearchMenu,
    val nativeContainer: ShimmerNativeAdBinding,
    val recentList: LinearLayout,
    val recentSearchHeader: ConstraintLayout,
    recentSearchList: MyRecyclerView,
    val searchList: LinearLayout,
) : BindingBase {
    /** The recent searches' list. */
    class Section(val content: MyRecyclerView)

    val recentSearchSection = Section(recentSearchList)

    override fun getRoot(): View = rootView
}
