/*
 * Registers and removes JavaScript message listeners on a WebView through the WebView support
 * library boundary interface. Both methods first require the WEB_MESSAGE_LISTENER feature from the
 * WebView APK. They then obtain the WebView's provider from ProviderFactoryHolder.factory and cast
 * the wrapped target to WebViewProviderBoundaryInterface.
 */
package app.webmessage;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webfeatures.ProviderFactoryHolder;
import webfeatures.WebFeatures;

public final class WebMessageListenerHelper {
    public static final int defaultFlag = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    private WebMessageListenerHelper() {
    }

    /**
     * allowedOriginRules must hold only Strings, because toArray into a String[] throws
     * ArrayStoreException otherwise; the listener is wrapped in AdEventWrapper before it is handed
     * to the provider with jsObjectName.
     */
    public static void addWebMessageListener(WebView view, String jsObjectName, Set allowedOriginRules, WebMessageListener listener) {
        if (!WebFeatures.WEB_MESSAGE_LISTENER.isWebViewApkSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        wrappers.AdEventWrapper adEventWrapper = new wrappers.AdEventWrapper(ProviderFactoryHolder.factory.createWebView(view), 8);
        String[] allowedOrigins = (String[]) allowedOriginRules.toArray(new String[0]);
        wrappers.AdEventWrapper listenerWrapper = new wrappers.AdEventWrapper(listener, 7);
        ((WebViewProviderBoundaryInterface) adEventWrapper.target).addWebMessageListener(jsObjectName, allowedOrigins, new com.facebook.ads.internal.dynamicloading.f_2(listenerWrapper, 1));
    }

    /**
     * Removes a listener by jsObjectName alone, using the same support check and provider lookup
     * as addWebMessageListener.
     */
    public static void removeWebMessageListener(WebView view, String jsObjectName) {
        if (!WebFeatures.WEB_MESSAGE_LISTENER.isWebViewApkSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        ((WebViewProviderBoundaryInterface) new wrappers.AdEventWrapper(ProviderFactoryHolder.factory.createWebView(view), 8).target).removeWebMessageListener(jsObjectName);
    }
}
