// Stand-in for the Open Measurement SDK's session configuration (not served): whether the app
// itself (native) reports the impression.
package com.iab.omid.library.adsession;

public class AdSessionConfiguration {
    private final boolean nativeImpressionOwner;

    public AdSessionConfiguration(boolean nativeImpressionOwner) {
        this.nativeImpressionOwner = nativeImpressionOwner;
    }

    public boolean isNativeImpressionOwner() {
        return nativeImpressionOwner;
    }
}
