package attrs

/** Build-time switches. */
object BuildFlags {
    const val build_debug = false
}
