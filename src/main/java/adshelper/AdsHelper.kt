package adshelper

/** The ads helper (ads.AdsHelper) under the package the featured theme and setting view models import it from. */
typealias AdsHelper = ads.AdsHelper
