// Stand-in for Google Mobile Ads (play-services-ads) AdMobAdapter: the key under which a request's
// network extras (such as a collapsible banner) are passed.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
