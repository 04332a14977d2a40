package com.quaravex.eventlog.lib.database;

import android.content.Context;

import app.dispatch.b0_2;
import app.dispatch.c0_2;
import app.dispatch.g0_2;

public abstract class EventDB extends g0_2 {
    public abstract TrackingEventDao trackingEventDao();
    public static volatile EventDB instance = null;

    public static EventDB getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDB.class) {
                if (instance == null) {
                    c0_2 builder = b0_2.a(context.getApplicationContext(), EventDB.class, "tracking_db");
                    builder.l = false;
                    builder.m_3 = true;
                    instance = (EventDB) builder.b();
                }
            }
        }
        return instance;
    }
}
