package y

/** A named marker value, such as a job's completion state; [kind] 7 is a job state. */
class b_2(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
