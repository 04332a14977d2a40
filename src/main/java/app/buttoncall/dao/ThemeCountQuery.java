/*
 * Runs the DAO's shared themeRefresher statement once as an update inside a transaction and
 * returns how many rows it changed, boxed as an Integer. Three arguments are bound in order: a
 * flag, then start, then end.
 */
package app.buttoncall.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ThemeCountQuery implements Callable {
    public final boolean active;
    public final ThemeEntityDao dao;
    public final long end;
    public final long start;

    public ThemeCountQuery(ThemeEntityDao dao, long start, long end) {
        this.dao = dao;
        // Always true, so the first argument is always bound as 1.
        this.active = true;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        final ThemeEntityDao dao = this.dao;
        final androidx.room.SharedSQLiteStatement themeRefresher = dao.themeRefresher;
        final RoomDatabase database = dao.database;
        // Binding happens before the transaction opens. The indexes start at 1, following the
        // positions of the placeholders in the statement.
        final SupportSQLiteStatement statement = themeRefresher.acquire();
        statement.bindLong(1, active ? 1L : 0L);
        statement.bindLong(2, start);
        statement.bindLong(3, end);
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the changed-row count. If it throws, the transaction
                // ends without being marked successful and is rolled back.
                int result = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement from acquire() is handed to release() even when the transaction fails.
            themeRefresher.release(statement);
        }
    }
}
