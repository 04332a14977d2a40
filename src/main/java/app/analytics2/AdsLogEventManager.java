/*
 * Reports ad clicks, paid ad impressions and ad events to Firebase Analytics, and stamps each
 * event with active_day, the whole days since install taken from InstallTimeReader. Paid
 * impressions drive most of the work. logPaidAdImpression logs two per-impression events and adds
 * the revenue to a running total in the private appsgenz_ad_pref preferences. It then calls
 * logRevenueEvent to report that total. It also feeds the shared static AdValueConverter.adScale
 * micro counter, which emits a threshold event and resets, and it fires one-time 3-day and 7-day
 * revenue events guarded by preference flags.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads5.AdValueConverter;
import app.ads5.InstallTimeReader;

public final class AdsLogEventManager {
    /**
     * active_day is the day count since install, truncated to an integer: 2.5 days after install
     * (216000000 ms) gives "2".
     */
    public static void logUserClickAd(Context context, String adUnitId) {
        Log.d("AdsLogEventManager", String.format("User click ad for ad unit %s.", adUnitId));
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        long installTime = InstallTimeReader.getInstallTime(context);
        bundle.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime) / 86400000)));
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle);
    }

    /**
     * Overwrites any "value" already in the caller's bundle with the stored running total, so a
     * caller that passes a shared bundle sees it changed afterwards; the total is 0 until a paid
     * impression has been recorded.
     */
    public static void logRevenueEvent(Context context, String event, Bundle bundle) {
        float revenue = context.getSharedPreferences("appsgenz_ad_pref", 0).getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0.0f);
        bundle.putFloat("value", revenue);
        long installTime = InstallTimeReader.getInstallTime(context);
        bundle.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime) / 86400000)));
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * Builds two bundles per impression: bundle carries ad_revenue in micros, and bundle2 carries
     * value in whole currency units, so 250000 micros gives 0.25.
     */
    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId, String networkName, String format) {
        float valueMicros = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        Log.d("AdsLogEventManager", String.format("Paid event of value %.0f microcents in currency USD of precision %d occurred for ad unit %s from ad network %s.mediation provider: %s", valueMicros, precisionType, adUnitId, networkName, ""));
        Bundle bundle = new Bundle();
        bundle.putDouble("ad_revenue", valueMicros);
        bundle.putString("currency", "USD");
        bundle.putInt("precision", precisionType);
        bundle.putString("ad_format", format);
        bundle.putString("ad_type", format);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("network", networkName);
        bundle.putString("ad_event", "ad_paid");
        double revenue = valueMicros / 1000000.0d;
        Bundle bundle2 = new Bundle();
        bundle2.putDouble("value", revenue);
        bundle2.putString("currency", "USD");
        bundle2.putInt("precision", precisionType);
        bundle2.putString("ad_unit_id", adUnitId);
        bundle2.putString("network", networkName);
        bundle2.putString("ad_format", format);
        bundle2.putString("ad_type", format);
        long installTime = InstallTimeReader.getInstallTime(context);
        bundle2.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime) / 86400000)));
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value", bundle2);
        long installTime2 = InstallTimeReader.getInstallTime(context);
        bundle.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime2) / 86400000)));
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle);
        // The running total is read, increased by this impression's revenue and written back: a
        // prior total of 1.50 plus revenue of 0.25 stores 1.75, which logRevenueEvent then puts
        // into bundle's value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("appsgenz_ad_pref", 0);
        float totalRevenue = (float) (revenue + sharedPreferences.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0.0f));
        sharedPreferences.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_AD", totalRevenue).apply();
        logRevenueEvent(context, "event_current_total_revenue_ad", bundle);
        // adScale accumulates raw micros across impressions and is mirrored to
        // KEY_CURRENT_TOTAL_REVENUE_001_AD; at 10000 micros (0.01 units) or more it is reset and
        // reported, so 6000 followed by 5000 reaches 11000 and logs a value of 0.011.
        float accumulatedMicros = AdValueConverter.adScale + valueMicros;
        AdValueConverter.adScale = accumulatedMicros;
        context.getSharedPreferences("appsgenz_ad_pref", 0).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", accumulatedMicros).apply();
        float accumulatedRevenue = accumulatedMicros / 1000000.0f;
        if (accumulatedMicros >= 10000.0f) {
            AdValueConverter.adScale = 0.0f;
            context.getSharedPreferences("appsgenz_ad_pref", 0).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0.0f).apply();
            // This overwrites the total that logRevenueEvent put into bundle's value, so the
            // threshold event reports the accumulated amount instead.
            bundle.putFloat("value", accumulatedRevenue);
            long installTime3 = InstallTimeReader.getInstallTime(context);
            bundle.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime3) / 86400000)));
            FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value_001", bundle);
        }
        long installTime4 = InstallTimeReader.getInstallTime(context);
        // 259200000 ms is 3 days; the KEY_PUSH_EVENT_REVENUE_3_DAY flag is set after logging, so
        // this event fires at most once per preferences store.
        if (!context.getSharedPreferences("appsgenz_ad_pref", 0).getBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", false) && System.currentTimeMillis() - installTime4 >= 259200000) {
            Log.d("AdsLogEventManager", "logTotalRevenueAdAt3DaysIfNeed: ");
            logRevenueEvent(context, "event_total_revenue_ad_in_3_days", bundle);
            context.getSharedPreferences("appsgenz_ad_pref", 0).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", true).apply();
        }
        long installTime5 = InstallTimeReader.getInstallTime(context);
        // 604800000 ms is 7 days, and the same one-shot rule as the 3-day event applies; both
        // checks can pass on one call when the first paid impression comes a week or more after
        // install.
        if (!context.getSharedPreferences("appsgenz_ad_pref", 0).getBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", false) && System.currentTimeMillis() - installTime5 >= 604800000) {
            Log.d("AdsLogEventManager", "logTotalRevenueAdAt7DaysIfNeed: ");
            logRevenueEvent(context, "event_total_revenue_ad_in_7_days", bundle);
            context.getSharedPreferences("appsgenz_ad_pref", 0).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", true).apply();
        }
    }

    /**
     * Copies the arguments into a fresh ButtonRepository from a new AdEventHolder, then reads them
     * back into the bundle; value is always sent as an empty string, and ad_revenue is sent as
     * given, in the caller's units.
     */
    public static void logUserAdsEvent(Context context, String adPlace, String adType, String adEvent, String adUnitId, double adRevenue, String adCurrency) {
        Log.d("AdsLogEventManager", String.format("User Ads Event for adUnit: %s --- adPlace: %s --- adEvent: %s --- adType: %s --- adValue: %s --- adRevenue: %s --- adCurrency: %s ", adUnitId, adPlace, adEvent, adType, "", Double.valueOf(adRevenue), adCurrency));
        ButtonRepository buttonRepository = new AdEventHolder().eventData;
        buttonRepository.adPlace = adPlace;
        buttonRepository.adType = adType;
        buttonRepository.adEvent = adEvent;
        buttonRepository.adUnitId = adUnitId;
        buttonRepository.value = "";
        buttonRepository.adRevenue = adRevenue;
        buttonRepository.adCurrency = adCurrency;
        Bundle bundle = new Bundle();
        bundle.putString("ad_place", buttonRepository.adPlace);
        bundle.putString("ad_type", buttonRepository.adType);
        bundle.putString("ad_event", buttonRepository.adEvent);
        bundle.putString("ad_unit_id", buttonRepository.adUnitId);
        bundle.putString("value", buttonRepository.value);
        bundle.putDouble("ad_revenue", buttonRepository.adRevenue);
        bundle.putString("currency", buttonRepository.adCurrency);
        long installTime = InstallTimeReader.getInstallTime(context);
        bundle.putString("active_day", "" + ((int) ((System.currentTimeMillis() - installTime) / 86400000)));
        FirebaseAnalytics.getInstance(context).logEvent("user_ads_event", bundle);
    }
}
