package callbacks

/** Told when a keyed native handler's load is done, with whether no slot shows its ad. */
fun interface CctBackendLookup {
    fun onLoaded(noHelpers: Boolean)
}
