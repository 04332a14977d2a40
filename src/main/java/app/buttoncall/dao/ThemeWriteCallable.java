/*
 * Wraps a single ThemeEntity write for a Callable-based runner. The DAO's avatarInsertionAdapter
 * inserts it inside a transaction opened and closed here, and the result is either the row id as a
 * Long or Unit.INSTANCE.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.data.entities.ThemeEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ThemeWriteCallable implements Callable {
    // 0: insert and return the row id, otherwise: insert without a result
    public final int kind;
    public final ThemeEntity theme;
    public final ThemeEntityDao dao;

    public ThemeWriteCallable(ThemeEntityDao dao, ThemeEntity theme, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.theme = theme;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // The transaction begins before the insert and ends in finally. If the insert
                // throws, the transaction is never marked successful, so endTransaction rolls it
                // back and the exception propagates.
                dao.database.beginTransaction();
                try {
                    final Long _result = dao.avatarInsertionAdapter.insertAndReturnId(theme);
                    dao.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 1:
            default: {
                dao.database.beginTransaction();
                try {
                    // Same transaction pattern, but the id is discarded and Unit.INSTANCE is
                    // returned instead.
                    dao.avatarInsertionAdapter.insert(theme);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
        }
    }
}
