package app.buttoncall.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sqlite.SupportStatement;

/**
 * Runs one single-parameter DAO statement in its own transaction. The kind picks both the
 * statement and the type that dao must have.
 */
public final class ThemeStatementTask implements Callable {
    // Selects which DAO statement is executed.
    public final int kind;
    public final Object dao;
    public final long themeItemId;

    /**
     * Arguments come as dao, id, kind. Kinds 0 and 1 need a ThemeEntityDao and any other kind a
     * BillingRunnable, or the cast throws ClassCastException.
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
                // The id is always bound to placeholder 1.
                SupportStatement acquire = themeEntityDao.themeUpdater.acquire();
                acquire.bindLong(1, j);
                // The statement is released in the outer finally, so it is returned even if
                // beginTransaction throws.
                try {
                    ((ThemeEntityDao) obj).database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        ((ThemeEntityDao) obj).database.setTransactionSuccessful();
                        // endTransaction still runs in the finally. Only the preceding
                        // setTransactionSuccessful commits, so an exception from the update rolls
                        // it back.
                        return Unit.INSTANCE;
                    } finally {
                        ((ThemeEntityDao) obj).database.endTransaction();
                    }
                } finally {
                    themeEntityDao.themeUpdater.release(acquire);
                }
            case 1:
                ThemeEntityDao themeEntityDao2 = (ThemeEntityDao) obj;
                SupportStatement acquire2 = themeEntityDao2.themeQuery.acquire();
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
                BillingRunnable danceAndResetState = (BillingRunnable) obj;
                SupportStatement acquire3 = danceAndResetState.updater.acquire();
                acquire3.bindLong(1, j);
                try {
                    ((BillingRunnable) obj).database.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        ((BillingRunnable) obj).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((BillingRunnable) obj).database.endTransaction();
                    }
                } finally {
                    danceAndResetState.updater.release(acquire3);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every branch ends in runTransaction, which switches on kind again by itself.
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
