/*
 * Carries an event name and a parameter Bundle, and a push fans out to Firebase Analytics (or a
 * debug log), the tracking API and EventConfig's custom hook. Subclasses fill the bundle and
 * override makeTrackingEvent and getFirstEventKey. Failed tracking-API sends are stored locally
 * through EventDataSource for a later resend. pushAnalytics writes its extra keys into the same
 * bundle before the tracking event is built, so outside debug mode the JSON params sent to the API
 * include them.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quaravex.eventlog.lib.common.BundleUtil;
import com.quaravex.eventlog.lib.common.EventConfig;
import com.quaravex.eventlog.lib.database.EventDataSource;
import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.service.TrackingApiService;
import com.quaravex.eventlog.lib.service.TrackingService;
import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseEvent {
    private static final String TAG = "BaseEvent";
    /**
     * Shared by every push step and mutated by pushAnalytics, so what makeTrackingEvent and
     * customPush see depends on whether debug mode skipped that call.
     */
    protected Bundle bundle = new Bundle();
    protected String eventName = "";

    private final static String ACTIVE_DAY_PARAM = "active_day";
    private final static String APP_RUN_COUNT_PARAM = "app_run_count";
    private final static String IS_FIRST_EVENT_PARAM = "is_first_event";

    // Key for first-time tracking of this event; empty means it is not tracked
    public String getFirstEventKey() {
        return "";
    }

    public TrackingEvent makeTrackingEvent(Context context) {
        long firstOpenTime = EventConfig.getFirstInstallTime(context);
        int now = (int) ((System.currentTimeMillis() - firstOpenTime) / 24 / 60 / 60 / 1000);
        return new TrackingEvent.Builder(eventName)
                .activeDay(now)
                .eventParams(BundleUtil.bundleToJson(bundle))
                .build();
    }

    public void push(final Context context) {
        // An unnamed event, such as an ImpressionEvent whose screen was never set, is logged as an
        // error and sent nowhere.
        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "EventName cannot be empty");
            return;
        }
        if (!EventConfig.getInstance().isDebug()) {
            pushAnalytics(context);
        } else {
            Log.d(TAG, "push: " + eventName + " " + bundle.toString());
        }

        // Runs regardless of debug mode, so debug builds still reach the tracking API when it is
        // enabled.
        if (EventConfig.getInstance().isQuaravexTracking()) {
            pushTrackingQuaravex(context);
        }
        EventConfig.getInstance().customPush(context, eventName, bundle);
    }

    public void pushAnalytics(final Context context) {
        try {
            long firstOpenTime = EventConfig.getFirstInstallTime(context);
            int now = (int) ((System.currentTimeMillis() - firstOpenTime) / 24 / 60 / 60 / 1000);
            bundle.putString(ACTIVE_DAY_PARAM, String.valueOf(now));
            bundle.putString(APP_RUN_COUNT_PARAM, String.valueOf(EventConfig.getInstance().getAppRunCount()));
            String key = getFirstEventKey();
            if (!TextUtils.isEmpty(key)) {
                // The flag is read before addFirstEvent records the key below, so this event's
                // flag reflects the state before it was sent.
                bundle.putBoolean(IS_FIRST_EVENT_PARAM, EventConfig.getInstance().isFirstEvent(key));
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
            if (!TextUtils.isEmpty(key)) {
                EventConfig.getInstance().addFirstEvent(context, key);
            }
        } catch (Exception e) {
            Log.e(TAG, "push: error", e);
        }
    }

    public void pushTrackingQuaravex(final Context context) {
        try {
            final TrackingEvent event = makeTrackingEvent(context);
            if (event == null) {
                return;
            }
            // send tracking
            TrackingApiService service = TrackingService.getInstance(context);
            // enqueue sends asynchronously; the callbacks run later, after push has returned.
            service.sendEvent(event).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response without a body, such as a non-success status, counts as a failed
                    // send, and the event is cached for retry.
                    if (response.body() != null) {
                        Log.i(TAG, "send event response" + response.body());
                    } else {
                        Log.e(TAG, "send event response" + response.code());
                        cacheEvent(BaseEvent.this, context, event);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "send event response error: ", t);
                    cacheEvent(BaseEvent.this, context, event);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "send event error: ", e);
        }
    }

    /**
     * Queues the insert on the disk executor and returns at once, so the log line can appear
     * before the row is written.
     */
    public static void cacheEvent(BaseEvent baseEvent, Context context, TrackingEvent event) {
        EventDataSource.getInstance(context)
                .updateTrackingEvent(event);
        Log.d(TAG, "cache Event to local -- " + event.eventName);
    }
}
