/*
 * Fills the page header from the navigation arguments and loads their url in the web view, with
 * the back button handled by an ActionClickListener.
 */
package com.android.call.color.app.fragments.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ScreenNames
import app.ui.binding.FragmentWebviewBinding
import app.ui.webview.BaseWebviewFragment
import app.ui.webview.WebviewFragmentArgs
import com.android.call.color.app.activities.ActionClickListener
import com.callerscreen.colorphone.themes.callflash.R

/** Shows the page of its arguments (title, url) in a web view; back leaves it. */
class WebviewFragment : BaseWebviewFragment<FragmentWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun getScreen(): String = ScreenNames.WEBVIEW

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebviewBinding =
        FragmentWebviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry a url, because the non-null assertion below throws on a missing
        // one before anything loads. A null title only leaves the header empty.
        val args = WebviewFragmentArgs.fromBundle(requireArguments())
        binding.title.text = args.title
        binding.back.setOnClickListener(ActionClickListener(this, 14))
        binding.webView.loadUrl(args.url!!)
    }
}
