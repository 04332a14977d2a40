package listeners

/** A tab of the caller home that lists the phone's data (contacts, recents). */
interface ContactsListener {
    fun clearAdapter()

    /** Rebinds the rows (after a colour change). */
    fun refreshAdapter()

    /** Reloads the list, then runs [callback]. */
    fun refreshItems(callback: (() -> Unit)?)
}
