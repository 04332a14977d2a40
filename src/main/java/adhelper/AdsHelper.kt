package adhelper

/** ads.AdsHelper under the name the view models that import it from here use. */
typealias AdsHelper = ads.AdsHelper
