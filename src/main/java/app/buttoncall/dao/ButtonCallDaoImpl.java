/*
 * Room data access for the button_calls table: writes run through the insertion and deletion
 * adapters inside a transaction, and reads build a ButtonCallQuery callable over a
 * RoomSQLiteQuery. One-shot work goes through CoroutinesRoom.execute, while getButtonCalls and
 * queryList return Flows that re-run their query whenever button_calls changes. Each
 * ButtonCallQuery opens its cursor on this DAO's database field, and its kind decides when the
 * acquired query is released.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import adapters.DeletionAdapter;
import adapters.InsertionAdapter;
import androidx.room.CoroutinesRoom;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;

public final class ButtonCallDaoImpl implements ButtonCallDao {
    /**
     * Shared with ButtonCallQuery, which opens its cursors on this database.
     */
    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final DeletionAdapter deletionAdapter;

    public ButtonCallDaoImpl(ContactsDatabase appDatabase) {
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
    public final Object updateStatus(final int btnId, final boolean downloaded, Continuation continuation) {
        // The adapter statement is acquired before the transaction and handed back in the outer
        // finally, so it is released even if beginTransaction or the update throws. Argument 1
        // gets downloaded as 1 or 0 and argument 2 gets btnId. setTransactionSuccessful is reached
        // only when the update completes, so a failure rolls back.
        Callable<Unit> callable = () -> {
            SupportSQLiteStatement statement = deletionAdapter.acquire();
            statement.bindLong(1, downloaded ? 1 : 0);
            statement.bindLong(2, btnId);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                deletionAdapter.release(statement);
            }
        };
        // Passing true makes Room run the callable as a transaction on its transaction executor.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insert(final ButtonCallEntity buttonCallEntity, Continuation continuation) {
        Callable<Unit> callable = () -> {
            database.beginTransaction();
            try {
                insertionAdapter.insert(buttonCallEntity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object queryButtonCalls(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM button_calls", 0);
        // Kind 2 makes ButtonCallQuery release the query right after its single run. The
        // cancellation signal lets a cancelled coroutine abort the read.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(),
                new ButtonCallQuery(this, statement, 2), continuation);
    }

    @Override
    public final Flow getButtonCalls() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM button_calls", 0);
        // The Flow re-runs the callable each time button_calls is invalidated, so kind 0 keeps the
        // query alive and frees it only in finalize.
        return CoroutinesRoom.createFlow(database, false, new String[]{"button_calls"},
                new ButtonCallQuery(this, statement, 0));
    }

    @Override
    public final Flow queryList(int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM button_calls LIMIT ?", 1);
        // The limit is bound once, here. In SQLite a negative LIMIT means no limit, so -1 returns
        // every row.
        statement.bindLong(1, limit);
        return CoroutinesRoom.createFlow(database, false, new String[]{"button_calls"},
                new ButtonCallQuery(this, statement, 1));
    }

    @Override
    public final Object loadButtonCalls(int btnId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new WallpaperUpdateCall(btnId, 0, this), continuation);
    }
}
