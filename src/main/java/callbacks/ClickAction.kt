package callbacks

/** A callback that takes one value (a position, a result, a list ...). */
fun interface ClickAction {
    operator fun invoke(value: Any?)

    /** [invoke] under the name the ringtone list calls it by. */
    fun executeAction(value: Any?) = invoke(value)
}
