// Stand-in for the Adjust SDK (attribution service, not served here): a tracked ad revenue report
// is only logged.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        Log.d("Adjust", "ad revenue " + revenue.source + " " + revenue.revenue + " " + revenue.currency
                + " from " + revenue.adRevenueNetwork);
    }
}
