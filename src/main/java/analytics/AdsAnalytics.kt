package analytics

/** The ads' analytics, made once while the application starts; it has no settings of its own. */
class AdsAnalytics
