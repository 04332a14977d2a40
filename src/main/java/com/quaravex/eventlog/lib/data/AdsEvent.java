/*
 * Collects ad details into the bundle through chainable setters: type, place, event, unit id,
 * revenue, currency and a custom field. Four of them are mapped onto dedicated TrackingEvent
 * fields, and the whole bundle also goes along as JSON params. Pushes are dropped when ad tracking
 * is disabled in EventConfig.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;

import com.quaravex.eventlog.lib.common.BundleUtil;
import com.quaravex.eventlog.lib.common.EventConfig;
import com.quaravex.eventlog.lib.models.TrackingEvent;

public class AdsEvent extends BaseEvent {
    public AdsEvent() {
        eventName = "user_ads_event";
    }

    public AdsEvent type(String type) {
        bundle.putString("ad_type", type);
        return this;
    }

    public AdsEvent place(String place) {
        bundle.putString("ad_place", place);
        return this;
    }

    public AdsEvent event(String event) {
        bundle.putString("ad_event", event);
        return this;
    }

    public AdsEvent unitId(String unitId) {
        bundle.putString("ad_unit_id", unitId);
        return this;
    }

    public AdsEvent adRevenue(double revenue) {
        // The stored value is the argument divided by one million, so 2,500,000 is logged as 2.5.
        bundle.putDouble("ad_revenue", revenue / 1000000);
        return this;
    }

    public AdsEvent adCurrency(String currency) {
        bundle.putString("currency", currency);
        return this;
    }

    public AdsEvent adCustom(String custom) {
        bundle.putString("ad_custom", custom);
        return this;
    }

    @Override
    public TrackingEvent makeTrackingEvent(Context context) {
        long firstOpenTime = EventConfig.getFirstInstallTime(context);
        // Same truncated day count as the other events: 200,000,000 ms since install gives day 2.
        int now = (int) ((System.currentTimeMillis() - firstOpenTime) / 24 / 60 / 60 / 1000);
        return new TrackingEvent.Builder(eventName)
                .adPace(bundle.getString("ad_place"))
                .adType(bundle.getString("ad_type"))
                .adEvent(bundle.getString("ad_event"))
                .adUnitId(bundle.getString("ad_unit_id"))
                .activeDay(now)
                .eventParams(BundleUtil.bundleToJson(bundle))
                .build();
    }

    @Override
    public void push(Context context) {
        if (EventConfig.getInstance().isDisableLoadAdTracking()) {
            return;
        }
        super.push(context);
    }
}
