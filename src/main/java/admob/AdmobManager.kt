package admob

/** Holds the app's AdMob loaders; the splash interstitial is loaded through [splashLoader]. */
class AdmobManager private constructor() {
    val splashLoader = SplashLoader()

    companion object {
        @Volatile
        private var instance: AdmobManager? = null

        @JvmStatic
        fun getInstance(): AdmobManager =
            instance ?: synchronized(this) { instance ?: AdmobManager().also { instance = it } }
    }
}
