package app.patternlock;

import com.andrognito.patternlockview.PatternLockView;

import java.util.ArrayList;

public final class PatternLockUtils {
    private PatternLockUtils() {
        throw new AssertionError(
                "You can not instantiate this class. Use its static utility methods instead");
    }

    /**
     * Each dot becomes row * dotCount + column, and the values are joined with no separator. With
     * dotCount 3, row 1 and column 2 give 5.
     */
    public static String dotsToString(PatternLockView patternView,
                                             ArrayList<PatternLockView.Dot> pattern) {
        // A null pattern gives an empty string, not null.
        if (pattern == null) {
            return "";
        }

        int patternSize = pattern.size();
        StringBuilder hashCodeString = new StringBuilder();
        for (int i = 0; i < patternSize; i++) {
            PatternLockView.Dot dot = pattern.get(i);
            hashCodeString.append(
                    dot.getRow() * patternView.getDotCount() + dot.getColumn());
        }

        return hashCodeString.toString();
    }
}
