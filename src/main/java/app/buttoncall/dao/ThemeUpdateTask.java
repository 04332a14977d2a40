/*
 * Runs the DAO's themeRemover statement once inside a transaction, binding two longs, and returns
 * Unit.INSTANCE.
 */
package app.buttoncall.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThemeUpdateTask implements Callable {
    public final ThemeEntityDao dao;
    public final long value;
    public final long themeId;

    public ThemeUpdateTask(ThemeEntityDao themeEntityDao, long j, long j2) {
        this.dao = themeEntityDao;
        this.value = j;
        this.themeId = j2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ThemeEntityDao themeEntityDao = this.dao;
        SupportSQLiteStatement acquire = themeEntityDao.themeRemover.acquire();
        // The binding order is fixed: value goes to position 1 and themeId to position 2, so the
        // statement behind themeRemover must expect them in that order.
        acquire.bindLong(1, this.value);
        acquire.bindLong(2, this.themeId);
        try {
            themeEntityDao.database.beginTransaction();
            try {
                // A failure here skips setTransactionSuccessful, so the write is rolled back. The
                // statement is still released in the outer finally.
                acquire.executeUpdateDelete();
                themeEntityDao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                themeEntityDao.database.endTransaction();
            }
        } finally {
            themeEntityDao.themeRemover.release(acquire);
        }
    }
}
