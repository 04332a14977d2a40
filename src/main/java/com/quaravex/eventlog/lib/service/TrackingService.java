package com.quaravex.eventlog.lib.service;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the tracking API. The code carries no server address: the
 * base URL comes from the system property tracking.base.url (BASE_URL_PROPERTY), which the app
 * or a test sets before EventConfig.setQuaravexTracking(true). Without it getInstance throws
 * IllegalStateException, which the senders catch and log.
 */
public class TrackingService {
    public static final String BASE_URL_PROPERTY = "tracking.base.url";

    private static volatile TrackingApiService instance;
    private static String instanceBaseUrl;

    private TrackingService() {
    }

    public static synchronized TrackingApiService getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("No tracking server: system property " + BASE_URL_PROPERTY + " is not set");
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // A changed setting builds a new client, so the property can be set or moved at run time.
        if (instance == null || !baseUrl.equals(instanceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TrackingApiService.class);
            instanceBaseUrl = baseUrl;
        }
        return instance;
    }
}
