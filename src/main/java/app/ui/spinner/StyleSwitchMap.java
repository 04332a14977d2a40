/*
 * Fills an array indexed by Style ordinal with fixed numbers from 1 to 15, one for each listed
 * Style constant. Switch code can then branch on these numbers, which stay the same even if the
 * enum's declared order changes, because the ordinals are read when this class loads.
 */
package app.ui.spinner;

import com.ads.control.widget.spinkit.Style;

// Maps each Style to the case number used by switch statements.
public abstract class StyleSwitchMap {
    /**
     * Sized to the Style.values() length at runtime; any constant not assigned below keeps the
     * default 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$ads$control$widget$spinkit$Style = new int[Style.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the Style class present at
        // runtime throws NoSuchFieldError only for its own slot and the rest are still filled.
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.ROTATING_PLANE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.DOUBLE_BOUNCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.WAVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.WANDERING_CUBES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.PULSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.CHASING_DOTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.THREE_BOUNCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.CIRCLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.CUBE_GRID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.FADING_CIRCLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.FOLDING_CUBE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.ROTATING_CIRCLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.MULTIPLE_PULSE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.PULSE_RING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ads$control$widget$spinkit$Style[Style.MULTIPLE_PULSE_RING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
