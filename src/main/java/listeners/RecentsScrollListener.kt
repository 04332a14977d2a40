package listeners

import com.android.call.color.app.activities.SearchActivity
import com.android.call.color.commons.views.MyRecyclerView

/** Loads more calls when the search screen's calls are scrolled to their end. */
class RecentsScrollListener(private val activity: SearchActivity, private val kind: Int) : MyRecyclerView.EndlessScrollListener {
    override fun updateTop() = Unit

    override fun updateBottom() {
        activity.recentViewModel.getMoreRecentCalls(activity)
    }
}
