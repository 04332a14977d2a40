package x6

/** The ads helper (ads.AdsHelper) under the package the background, button and My list view models import it from. */
typealias AdsHelper = ads.AdsHelper
