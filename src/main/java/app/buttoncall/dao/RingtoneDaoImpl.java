/*
 * Implements the ringtone DAO on Room. Reads go through RingtoneQuery, which maps every row of
 * ringtones to a RingtoneEntity. Writes go through the insertion adapter inside an explicit
 * transaction. Every operation is handed to CoroutinesRoom, which runs the callable and resumes
 * the given continuation with its result. One-shot reads use query kind 1, which frees the
 * statement after one run; the Flow uses kind 0 so the statement survives repeated runs.
 */
package app.buttoncall.dao;

import adapters.InsertionAdapter;
import adapters.DeletionAdapter;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.DBUtil;
import com.android.call.color.commons.data.entities.RingtoneEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

import androidx.room.RoomDatabase;

import com.android.call.color.commons.databases.ContactsDatabase;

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
    public final Object getAll(Continuation continuation) {
        // No bind arguments. The statement is handed to RingtoneQuery kind 1, which releases it in
        // its finally block after the single run.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ringtones", 0);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(),
                new RingtoneQuery(this, statement, 1), continuation);
    }

    @Override
    public final Object insert(final List<RingtoneEntity> ringtones, Continuation<? super Unit> continuation) {
        // The explicit transaction makes the whole list atomic. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch.
        Callable<Unit> callable = () -> {
            database.beginTransaction();
            try {
                insertionAdapter.insert(ringtones);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insert(final RingtoneEntity ringtone, Continuation<? super Unit> continuation) {
        // Same transaction pattern for a single entity; Unit.INSTANCE is the value the
        // continuation resumes with.
        Callable<Unit> callable = () -> {
            database.beginTransaction();
            try {
                insertionAdapter.insert(ringtone);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getAllFlow() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ringtones", 0);
        // The flow runs the callable again whenever the ringtones table changes. Kind 0 therefore
        // keeps the statement until the callable is finalized instead of releasing it after the
        // first run.
        return CoroutinesRoom.createFlow(database, false, new String[]{"ringtones"}, new RingtoneQuery(this, statement, 0));
    }

    @Override
    public final Object loadRingtones(int ringtoneId, Continuation continuation) {
        // Runs with the transaction flag set, unlike getAll and getAllFlow.
        return CoroutinesRoom.execute(database, true, new WallpaperUpdateCall(ringtoneId, 2, this), continuation);
    }
}
