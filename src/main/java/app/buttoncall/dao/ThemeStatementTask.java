/*
 * Runs one single-id write as a Callable. The kind picks a shared statement held by a
 * ThemeEntityDao (kinds 0 and 1) or a WallpaperDaoImpl (other kinds). The id is bound as the only
 * parameter and the statement runs inside a database transaction. call hands straight to
 * runTransaction, which does the dispatch and returns Unit.INSTANCE whenever no exception escapes.
 */
package app.buttoncall.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThemeStatementTask implements Callable {
    // Selects which DAO statement is executed.
    public final int kind;
    /**
     * Holds the shared statements and the database, and is cast to the DAO type that matches kind.
     */
    public final Object dao;
    /**
     * Bound as parameter 1 for every kind.
     */
    public final long themeItemId;

    /**
     * Arguments come as dao, id, kind. Kinds 0 and 1 need a ThemeEntityDao and any other kind a
     * WallpaperDaoImpl, or the cast throws ClassCastException.
     */
    public ThemeStatementTask(Object obj, long j, int i) {
        this.kind = i;
        this.dao = obj;
        this.themeItemId = j;
    }

    public final Unit runTransaction() {
        int i = this.kind;
        long j = this.themeItemId;
        Object obj = this.dao;
        switch (i) {
            case 0:
                ThemeEntityDao themeEntityDao = (ThemeEntityDao) obj;
                // acquire hands out Room's cached compiled statement, or a new one while it is in
                // use. It is paired with release in the outer finally so the cached one can be
                // handed out again.
                SupportSQLiteStatement acquire = themeEntityDao.themeUpdater.acquire();
                acquire.bindLong(1, j);
                try {
                    ((ThemeEntityDao) obj).database.beginTransaction();
                    try {
                        // If this throws, setTransactionSuccessful is skipped, so endTransaction
                        // rolls the write back and the exception leaves call.
                        acquire.executeUpdateDelete();
                        ((ThemeEntityDao) obj).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((ThemeEntityDao) obj).database.endTransaction();
                    }
                } finally {
                    themeEntityDao.themeUpdater.release(acquire);
                }
            case 1:
                ThemeEntityDao themeEntityDao2 = (ThemeEntityDao) obj;
                SupportSQLiteStatement acquire2 = themeEntityDao2.themeQuery.acquire();
                acquire2.bindLong(1, j);
                try {
                    ((ThemeEntityDao) obj).database.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((ThemeEntityDao) obj).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((ThemeEntityDao) obj).database.endTransaction();
                    }
                } finally {
                    themeEntityDao2.themeQuery.release(acquire2);
                }
            default:
                WallpaperDaoImpl danceAndResetState = (WallpaperDaoImpl) obj;
                SupportSQLiteStatement acquire3 = danceAndResetState.deleteAdapter.acquire();
                acquire3.bindLong(1, j);
                try {
                    ((WallpaperDaoImpl) obj).database.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        ((WallpaperDaoImpl) obj).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((WallpaperDaoImpl) obj).database.endTransaction();
                    }
                } finally {
                    danceAndResetState.deleteAdapter.release(acquire3);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // All three branches call the same method, and the per-kind work happens inside
        // runTransaction.
        switch (this.kind) {
            case 0:
                return runTransaction();
            case 1:
                return runTransaction();
            default:
                return runTransaction();
        }
    }
}
