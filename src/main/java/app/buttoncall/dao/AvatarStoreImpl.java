package app.buttoncall.dao;

import app.adapters.InsertAdapter;
import app.adapters.WriteAdapter;
import app.dispatch.RoomDatabase;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class AvatarStoreImpl implements AvatarStore {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public AvatarStoreImpl(ContactsDatabase database) {
        this.database = database;
        // Both adapters receive this store and the same database.
        this.insertAdapter = new InsertAdapter(this, database, 12);
        // Constructed without keeping a reference.
        new WriteAdapter(this, database, 1);
    }
}
