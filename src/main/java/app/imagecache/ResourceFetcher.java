/*
 * tryStart works in two phases. It first advances through source keys until one has a cached file
 * with a non-empty model loader list. It then tries those loaders from the saved index until one
 * yields load data with a load path, and starts that fetch. Both indexes persist, so later calls
 * resume where the previous one stopped.
 */
package app.imagecache;

import app.imageload.Key;
import app.modelload.LoadData;
import app.modelload.ModelLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.List;

/**
 * Looks up each source key in the disk cache and starts the first model loader
 * that can load the cached file, reporting the result to the {@link EngineCallback}.
 */
public final class ResourceFetcher implements Generator, DataFetcher.DataCallback {
    public final List sourceKeys;
    public final EngineCallback callback;
    public File cacheFile;
    public List modelLoaders;
    public int modelLoaderIndex;
    public volatile LoadData loadData;
    public Key key;
    /**
     * Starts at -1 because the search loop increments it before reading a key.
     */
    public int sourceIdIndex = -1;
    public final DiskCacheHelper helper;

    public ResourceFetcher(List cacheKeys, DiskCacheHelper helper, EngineCallback cb) {
        this.sourceKeys = cacheKeys;
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public final boolean tryStart() {
        // A miss leaves modelLoaders unchanged, and a hit with an empty loader list fails
        // hasNextModelLoader, so both keep the loop going; with keys k1 and k2 where only k2 hits,
        // the index goes 0 then 1 before the loop exits.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdIndex++;
            if (sourceIdIndex >= sourceKeys.size()) {
                return false;
            }

            Key sourceId = (Key) sourceKeys.get(sourceIdIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId, helper.signature);
            cacheFile = helper.diskCacheProvider.get().get(originalKey);
            if (cacheFile != null) {
                this.key = sourceId;
                modelLoaders = helper.modelLoaderFactory.get().buildModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader modelLoader = (ModelLoader) modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.width, helper.height, helper.options);
            if (loadData != null
                    && helper.hasLoadPath(loadData.fetcher.getDataClass())
                    != null) {
                started = true;
                loadData.fetcher.loadData(helper.priority, this);
            }
        }
        // False can also mean that no loader for the current file could start; the next call then
        // moves on to the following key.
        return started;
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public final void cancel() {
        // Reading the volatile field once keeps the null check and the cancel on the same value.
        LoadData local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onDataFetcherReady(key, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, key);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(key, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
