package com.norravo.common.ads.adapter.nativead;

/**
 * Corner of a native ad where the ad choices icon is placed.
 */
public enum AdsChoicePosition {
    LEFT,
    RIGHT
}
