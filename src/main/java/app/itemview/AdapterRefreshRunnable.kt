package app.itemview

import com.android.call.color.app.adapters.RecentItemModelAdapter

/** After calls were blocked ([kind] 0) or removed (1): the list shows the change and the selection ends. */
class AdapterRefreshRunnable(private val adapter: RecentItemModelAdapter, private val ids: List<Int>, private val kind: Int) : Runnable {
    override fun run() {
        adapter.notifyDataSetChanged()
        adapter.finishActionMode()
        if (kind == 1) adapter.refreshCallback?.invoke()
    }
}
