package app.log

/** Takes the messages of a component that logs through the app's logger. */
interface LogSink {
    fun log(message: String)
}
