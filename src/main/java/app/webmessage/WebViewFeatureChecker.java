/*
 * Answers whether a named WebView feature is available by matching the name against
 * WebFeature.ALL_FEATURES and accepting support from either the platform or the WebView APK.
 */
package app.webmessage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import webfeatures.BaseFeature;
import webfeatures.Feature;
import webfeatures.WebFeature;
import webfeatures.WebFeatures;

public final class WebViewFeatureChecker {
    private WebViewFeatureChecker() {
    }

    public static boolean isFeatureSupported(String feature) {
        BaseFeature baseFeature = WebFeatures.BASE_FEATURE;
        HashSet matches = new HashSet();
        for (Feature candidate : Collections.unmodifiableSet(WebFeature.ALL_FEATURES)) {
            if (((WebFeature) candidate).name.equals(feature)) {
                matches.add(candidate);
            }
        }
        // An unrecognised name throws RuntimeException; a null name matches nothing and then
        // throws NullPointerException from concat.
        if (matches.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(feature));
        }
        Iterator iterator = matches.iterator();
        boolean supported = false;
        // One supported match is enough: the loop stops at the first feature that reports platform
        // or APK support, and the method returns false only if none does.
        while (iterator.hasNext()) {
            Feature next = (Feature) iterator.next();
            WebFeature webFeature = (WebFeature) next;
            if (webFeature.isPlatformSupported() || webFeature.isWebViewApkSupported()) {
                supported = true;
                break;
            }
        }
        return supported;
    }
}
