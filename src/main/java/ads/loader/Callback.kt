package ads.loader

/** Told when a piece of ad work (a load, a show, a group of loads) is done, whatever its result. */
interface Callback {
    fun onDone()
}
