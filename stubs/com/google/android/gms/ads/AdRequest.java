// Stand-in for Google Mobile Ads (play-services-ads) AdRequest: an empty request built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
