package app.strictmode

/**
 * A policy made of a set of flags and a map of allowed violations.
 */
class Policy(flags: Set<Int>, allowedViolations: Map<String, Set<String>>) {
    /**
     * The flags of this policy.
     */
    val flags: Set<Int>

    /**
     * Allowed violations, keyed by their parent class names.
     */
    // A copy of the passed-in map.
    val allowedViolations: Map<String, Set<String>>

    init {
        // Stored as given, not copied, so later changes to a mutable caller set show here.
        this.flags = flags

        // Only the outer map is copied, in the caller's iteration order; the inner sets are shared
        // with the caller.
        val allowedViolationsBuilder: MutableMap<String, Set<String>> = LinkedHashMap()
        for ((parentClass, childViolations) in allowedViolations) {
            allowedViolationsBuilder[parentClass] = childViolations
        }
        this.allowedViolations = allowedViolationsBuilder
    }

    companion object {
        /**
         * A policy with no flags and no allowed violations.
         */
        @JvmField
        val DEFAULT: Policy = Policy(emptySet(), emptyMap())
    }
}
