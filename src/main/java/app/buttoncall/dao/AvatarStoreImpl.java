package app.buttoncall.dao;

import adapters.InsertionAdapter;
import adapters.DeletionAdapter;
import androidx.room.RoomDatabase;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class AvatarStoreImpl implements AvatarStore {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;

    public AvatarStoreImpl(ContactsDatabase database) {
        this.database = database;
        // Both adapters receive this store and the same database.
        this.insertAdapter = new InsertionAdapter(this, database, 12);
        // Constructed without keeping a reference.
        new DeletionAdapter(this, database, 5);
    }
}
