package com.quaravex.eventlog.lib.service;

import android.content.Context;

import com.callerscreen.colorphone.themes.callflash.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the tracking API. The code carries no server address: the
 * base URL is the setting tracking.base.url, the system property (BASE_URL_PROPERTY) when set,
 * else the app's string R.string.tracking_base_url.
 */
public class TrackingService {
    public static final String BASE_URL_PROPERTY = "tracking.base.url";

    private static volatile TrackingApiService instance;
    private static String instanceBaseUrl;

    private TrackingService() {
    }

    public static synchronized TrackingApiService getInstance(Context context) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            baseUrl = context.getString(R.string.tracking_base_url);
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
