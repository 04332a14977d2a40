package ads

/** The app's one entry to its native ads, handed to the screens that show them. */
class AdsHelper
