package com.quaravex.eventlog.lib.service;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Remote tracking endpoint. The path is relative to the base URL that TrackingService reads from
 * the system property tracking.base.url; a response with a body counts as delivered.
 */
public interface TrackingApiService {
    @POST("events")
    Call<ResponseBody> sendEvent(@Body TrackingEvent event);
}
