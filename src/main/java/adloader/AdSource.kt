package adloader

/** A native ad source the app keeps by name in AdManager.cachedAds. */
interface AdSource
