/*
 * Receives a message posted by a page, together with its WebView, origin, main-frame flag and a
 * reply proxy.
 */
package app.webmessage;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;

public interface WebMessageListener {
    void onPostMessage(WebView view, WebMessagePayload message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);
}
