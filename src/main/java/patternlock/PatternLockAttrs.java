package patternlock;

public final class PatternLockAttrs {
    private PatternLockAttrs() {
        // no instance
    }

    /** Attribute ids of the pattern lock view styleable. */
    public static final int[] styleableIds = {
            2130968687, 2130968688, 2130968999, 2130969052, 2130969053, 2130969054, 2130969055,
            2130969597, 2130969628, 2130969630, 2130970076
    };
}
