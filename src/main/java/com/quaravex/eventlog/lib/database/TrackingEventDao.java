/*
 * Data-access contract for cached TrackingEvent rows: loadAll returns an observable LiveData list,
 * getAll a plain list, and the rest insert or delete rows.
 */
package com.quaravex.eventlog.lib.database;

import androidx.lifecycle.LiveData;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import java.util.List;

public interface TrackingEventDao {
    LiveData<List<TrackingEvent>> loadAll();

    List<TrackingEvent> getAll();

    List<TrackingEvent> loadAllByIds(int[] trackingIds);

    void insertAll(List<TrackingEvent> trackingEvents);

    void insert(TrackingEvent trackingEvent);

    void delete(TrackingEvent trackingEvent);

    void deleteList(List<TrackingEvent> trackingEventList);

    void deleteAll();
}
