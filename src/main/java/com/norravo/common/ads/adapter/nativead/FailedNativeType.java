/*
 * Declares four plain constants that have no fields or methods.
 */
package com.norravo.common.ads.adapter.nativead;

public enum FailedNativeType {
    GONE,
    INVISIBLE,
    NO_SHIMMER,
    SHOW_CROSS;
}
