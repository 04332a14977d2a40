// Stand-in for the SpinKit loading-indicator styles that the ad library bundles (not served):
// the styles a spinner can take.
package com.ads.control.widget.spinkit;

public enum Style {
    ROTATING_PLANE, DOUBLE_BOUNCE, WAVE, WANDERING_CUBES, PULSE, CHASING_DOTS, THREE_BOUNCE,
    CIRCLE, CUBE_GRID, FADING_CIRCLE, FOLDING_CUBE, ROTATING_CIRCLE, MULTIPLE_PULSE, PULSE_RING,
    MULTIPLE_PULSE_RING
}
