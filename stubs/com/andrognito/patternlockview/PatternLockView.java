// Stand-in for PatternLockView (com.andrognito.patternlockview, not served): a square grid of
// dotCount x dotCount dots; a pattern is a list of its Dots.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PatternLockView extends View {
    private int dotCount = 3;

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    /** One dot of the grid, by row and column from the top left. */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
