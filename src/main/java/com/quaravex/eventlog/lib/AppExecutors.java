/*
 * Holds a lazily created shared pair of executors: a single-thread pool that runs disk tasks one
 * at a time in submission order, and a three-thread pool for network tasks.
 */
package com.quaravex.eventlog.lib;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    public static AppExecutors instance;

    public Executor diskIO;
    
    public Executor networkIO;


    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
    }

    public static synchronized AppExecutors get() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

}
