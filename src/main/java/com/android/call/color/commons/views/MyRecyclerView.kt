package com.android.call.color.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The app's list view; it tells an [EndlessScrollListener] when the user reaches either end. */
class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface EndlessScrollListener {
        fun updateTop()

        fun updateBottom()
    }

    fun setEndlessScrollListener(listener: EndlessScrollListener) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !canScrollVertically(1)) listener.updateBottom()
                if (dy < 0 && !canScrollVertically(-1)) listener.updateTop()
            }
        })
    }
}
