// Stand-in for Google Mobile Ads (play-services-ads) AdapterStatus: a mediation adapter's state
// after initialization.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
