/*
 * Inflates fragment_webview and binds its back icon, title text and WebView, so the web page
 * screen can set the title and load a page into webView.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.callerscreen.colorphone.themes.callflash.R
import viewsupport.BindingBase

/** The views of fragment_webview: back, the page's title and the page. */
class FragmentWebviewBinding(
    private val rootView: View,
    val back: ImageView,
    val title: TextView,
    val webView: WebView,
) : BindingBase {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebviewBinding {
            val root = inflater.inflate(R.layout.fragment_webview, parent, attachToParent)
            // iv_back, tv_title and web_view map to back, title and webView in constructor order;
            // any missing id throws here.
            return FragmentWebviewBinding(
                root, root.findViewById(R.id.iv_back)!!, root.findViewById(R.id.tv_title)!!, root.findViewById(R.id.web_view)!!,
            )
        }
    }
}
