package app.events

/** Receives the app-wide events that App hands on; App holds none until one is set. */
fun interface AppEventHandler {
    fun onEvent(name: String)
}
