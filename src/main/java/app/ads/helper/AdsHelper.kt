package app.ads.helper

/** The ads helper (ads.AdsHelper) under the package the DIY themes view model import it from. */
typealias AdsHelper = ads.AdsHelper
