package app.inter

/** The name the ad tasks give the interstitial starter. */
typealias InterstitialStarter = interstitial.InterstitialStarter
