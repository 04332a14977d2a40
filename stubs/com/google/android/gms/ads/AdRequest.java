// Stand-in for Google Mobile Ads (play-services-ads) AdRequest: a request built by its Builder. No
// network serves it here, so the extras a caller adds go nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
