// Stand-in for Google Mobile Ads (play-services-ads) ResponseInfo: which mediation adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
