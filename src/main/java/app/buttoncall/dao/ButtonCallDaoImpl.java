package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import adapters.DeletionAdapter;
import adapters.InsertionAdapter;
import app.dispatch.g0_2;

public final class ButtonCallDaoImpl implements ButtonCallDao {
    public final g0_2 database;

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
}
