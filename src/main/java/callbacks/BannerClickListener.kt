package callbacks

/** A callback without arguments; callers that need its result read what invoke returns. */
fun interface BannerClickListener {
    fun invoke(): Any?
}
