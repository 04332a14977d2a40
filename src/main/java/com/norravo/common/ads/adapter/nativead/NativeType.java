/*
 * Declares twelve plain constants that have no fields, methods or behaviour of their own.
 */
package com.norravo.common.ads.adapter.nativead;

public enum NativeType {
    MEDIUM,
    MEDIUM_NO_MEDIA,
    LARGE,
    SMALL,
    MEDIUM_FULL_CLICK,
    SMALL_FULL_CLICK,
    LARGE_AUTO_LAYOUT,
    CLASSIC_AUTO_LAYOUT,
    LARGE_NEW,
    FULL_SCREEN,
    SEARCH,
    SEARCH_FULL_CLICK;
}
