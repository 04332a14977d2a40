// Stand-in for Google Mobile Ads (play-services-ads) ResponseInfo: which mediation adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adapterClassName;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String adapterClassName, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.adapterClassName = adapterClassName;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
