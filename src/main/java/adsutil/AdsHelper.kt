package adsutil

/** ads.AdsHelper under the name the files that import it from here use. */
typealias AdsHelper = ads.AdsHelper
