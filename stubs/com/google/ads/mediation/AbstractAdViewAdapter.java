// Stand-in for Google Mobile Ads (play-services-ads) AbstractAdViewAdapter: the AdMob mediation
// adapter an interstitial reports its events for.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
