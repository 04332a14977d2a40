/*
 * Database holding the cached tracking events, exposed as one lazily created, process-wide
 * instance through a double-checked lock on the class.
 */
package com.quaravex.eventlog.lib.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class EventDB extends RoomDatabase {
    public abstract TrackingEventDao trackingEventDao();
    public static volatile EventDB instance = null;

    public static EventDB getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDB.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity alive.
                    RoomDatabase.Builder<EventDB> builder = Room.databaseBuilder(context.getApplicationContext(), EventDB.class, "tracking_db");
                    builder.fallbackToDestructiveMigration(); // no migration required, destructive downgrade allowed
                    instance = (EventDB) builder.build();
                }
            }
        }
        return instance;
    }
}
