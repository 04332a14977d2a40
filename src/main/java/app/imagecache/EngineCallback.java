/*
 * Lets a generator tell its owner that work was rescheduled, that a fetcher produced data, or that
 * a fetch failed.
 */
package app.imagecache;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface EngineCallback {

    void onRescheduled();

    void onDataFetcherReady(Key key, Object data, DataFetcher fetcher,
            DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key key, Exception exception, DataFetcher fetcher,
            DataSource dataSource);
}
