package com.quaravex.eventlog.lib.service;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Remote tracking endpoint. The path is relative to the base URL of the setting tracking.base.url
 * (TrackingService); a response with a body counts as delivered.
 */
public interface TrackingApiService {
    @POST("events")
    Call<ResponseBody> sendEvent(@Body TrackingEvent event);
}
