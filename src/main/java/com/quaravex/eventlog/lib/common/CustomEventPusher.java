/*
 * Callback that EventConfig hands each custom event and ad revenue event to, once it is
 * registered.
 */
package com.quaravex.eventlog.lib.common;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public interface CustomEventPusher {
    void push(Context context, String eventName, Bundle bundle);

    void pushAdsRevenue(Context context, @NonNull RevenueEvent revenueEvent);
}
