package com.ads.control.ads.wrapper;

/** Load state of an ad holder: new, loading, loaded, or its last load failed. */
public enum StatusAd {
    AD_INIT,
    AD_LOADING,
    AD_LOADED,
    AD_LOAD_FAIL
}
