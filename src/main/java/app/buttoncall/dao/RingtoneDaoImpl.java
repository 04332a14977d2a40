package app.buttoncall.dao;

import adapters.InsertionAdapter;
import adapters.DeletionAdapter;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import com.android.call.color.commons.databases.ContactsDatabase;

/**
 * RingtoneQuery reads through this DAO's database field, so every query runs on the
 * ContactsDatabase given to the constructor.
 */
public final class RingtoneDaoImpl implements RingtoneDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertionAdapter;
    public final DeletionAdapter deleteUpdateAdapter;

    public RingtoneDaoImpl(ContactsDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 10);
        new RingtoneDeleteUpdateAdapter(database, 0);
        new RingtoneDeleteUpdateAdapter(database, 1);
        deleteUpdateAdapter = new DeletionAdapter(this, database,4);

    }

    @Override
    public final Object loadRingtones(int ringtoneId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new WallpaperUpdateCall(ringtoneId, 2, this), continuation);
    }
}
