/*
 * Binding for fragment_started_choose_theme. inflate builds the layout with no parent and gathers
 * the pager, the skip text and the loading view. The Apply button's own views are bound through
 * DownloadProgressItemBinding.
 */
package com.callerscreen.colorphone.themes.callflash.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DownloadProgressItemBinding
import com.callerscreen.colorphone.themes.callflash.R

/** The views of fragment_started_choose_theme: the theme carousel, Apply, Skip and the loading cover. */
class FragmentStartedChooseThemeBinding(
    private val rootView: View,
    val viewPager2: ViewPager2,
    val apply: DownloadProgressItemBinding,
    val tvSkip: TextView,
    val loadingView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentStartedChooseThemeBinding {
            // Inflating with no parent leaves attaching the root to the caller, and the root
            // element's layout_ attributes get no parent to apply to.
            val root = inflater.inflate(R.layout.fragment_started_choose_theme, null, false)
            // Every lookup uses !!, so a missing id throws here instead of on first use.
            return FragmentStartedChooseThemeBinding(
                root,
                root.findViewById(R.id.view_pager_2)!!,
                DownloadProgressItemBinding.bind(root.findViewById(R.id.apply)!!),
                root.findViewById(R.id.tv_skip)!!,
                root.findViewById(R.id.loading_view)!!,
            )
        }
    }
}
