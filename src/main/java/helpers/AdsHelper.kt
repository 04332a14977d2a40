package helpers

/** The ads helper (ads.AdsHelper) under the package the language view model import it from. */
typealias AdsHelper = ads.AdsHelper
