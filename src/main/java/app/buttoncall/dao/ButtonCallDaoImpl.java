package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import adapters.DeletionAdapter;
import adapters.InsertionAdapter;
import androidx.room.CoroutinesRoom;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;

public final class ButtonCallDaoImpl implements ButtonCallDao {
    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final DeletionAdapter deletionAdapter;

    public ButtonCallDaoImpl(ContactsDatabase appDatabase) {
        // ButtonCallQuery opens its cursors on this database. The two adapters below are built on
        // the same database.
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapter(this, appDatabase, 8);
        new ButtonCallWriter(appDatabase, 0);
        new ButtonCallWriter(appDatabase, 1);
        this.deletionAdapter = new DeletionAdapter(this, appDatabase, 2);
    }

    /** Inserts or replaces the button row; callers run it inside their own transaction. */
    public final void upsert(ButtonCallEntity buttonCallEntity) {
        insertionAdapter.insert(buttonCallEntity);
    }

    @Override
    public final Object loadButtonCalls(int btnId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new WallpaperUpdateCall(btnId, 0, this), continuation);
    }
}
