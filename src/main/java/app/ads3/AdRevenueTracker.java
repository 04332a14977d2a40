/*
 * Reports paid ad impressions to analytics services. trackAdRevenue sends an AdMob ad value to
 * Adjust. logPaidAdEvent logs a value given in micros, converts it to units and passes it to
 * pushRevenueEvent. That method sends the event to Firebase Analytics unless EventConfig is in
 * debug mode, and always to EventConfig's own revenue push. It also keeps a first-seen timestamp
 * in the "ads-log" preferences so each event carries a day count.
 */
package app.ads3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.quaravex.eventlog.lib.common.EventConfig;
import com.quaravex.eventlog.lib.common.RevenueEvent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdRevenueTracker {
    public static void trackAdRevenue(AdValue adValue, ResponseInfo responseInfo) {
        AdapterResponseInfo adapterResponseInfo = null;
        if (responseInfo != null) {
            adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        }
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        // Micros become units: 1,500,000 micros becomes 1.5 in the ad value's own currency.
        adjustAdRevenue.setRevenue(((double) adValue.getValueMicros()) / 1000000.0d, adValue.getCurrencyCode());
        // The network name is set only when a response and its loaded adapter info both exist.
        if (adapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(adapterResponseInfo.getAdSourceName());
        }
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    public static void logPaidAdEvent(Context context, double valueMicros, int precision, String adUnitId, String network, String format, String placement) {
        // Any Exception thrown by formatting or pushing is caught and logged here, so it does not
        // reach the caller.
        try {
            Log.d("AdsLogEvent", String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s, format: %s", new Object[]{Double.valueOf(valueMicros), Integer.valueOf(precision), adUnitId, network, "", format}));
            pushRevenueEvent(context, valueMicros / 1000000.0d, precision, adUnitId, network, format, placement);
        } catch (Exception e) {
            Log.e("AdsLogEvent", "logEventWithAds: ", e);
        }
    }

    public static void pushRevenueEvent(Context context, double value, int precision, String adUnitId, String network, String format, String place) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        bundle.putInt("precision", precision);
        bundle.putString("adunitid", adUnitId);
        bundle.putString("network", network);
        bundle.putString("ad_format", format);
        bundle.putString("placement", place);
        SharedPreferences sp = context.getSharedPreferences("ads-log", Context.MODE_PRIVATE);
        // -1 means no time is stored yet; the call that sees it stores the current time, and later
        // day counts are measured from that call.
        long installTime = sp.getLong("first_install_time", -1L);
        if (installTime == -1L) {
            long now = System.currentTimeMillis();
            installTime = now;
            sp.edit().putLong("first_install_time", now).apply();
        }
        // Whole days elapsed, truncated: 3 days 5 hours is 277,200,000 ms, and dividing by
        // 86,400,000 gives 3.
        int activeDay = (int) ((System.currentTimeMillis() - installTime) / 86400000L); // 24 * 60 * 60 * 1000
        bundle.putString("active_day", activeDay + "");
        Log.d("AdsLogEvent", "logPaidAdImpressionValue: log");
        // Debug mode skips only the Firebase log; the EventConfig push below still runs.
        if (!EventConfig.getInstance().isDebug()) {
            FirebaseAnalytics.getInstance(context).logEvent("ad_revenue_sdk", bundle);
        }

        RevenueEvent event = new RevenueEvent(
                value,
                "USD",
                precision,
                (adUnitId != null) ? adUnitId : "",
                (network != null) ? network : "",
                (format != null) ? switch (format) {
                    case "banner"         -> "banner";
                    case "native"         -> "native";
                    case "rewarded_video" -> "rewarded";
                    case "interstitial"   -> "interstitial";
                    case "app_open"       -> "openAd";
                    default               -> "";
                } : "",
                (place != null) ? place : ""
        );
        EventConfig.getInstance().customPushRevenue(context, event);
    }
}
