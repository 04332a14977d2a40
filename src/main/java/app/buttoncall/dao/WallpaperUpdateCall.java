/*
 * Writes the value true (bound as 1) together with an id through a shared update statement. The
 * statement belongs to one of three DAO objects picked by _ref: 0 uses ButtonCallDaoImpl, 1 uses
 * FakeCallDaoImpl, and any other value uses RingtoneDaoImpl. call() forwards to updateDownloaded,
 * which acquires the statement, binds both values, runs it inside a transaction, releases it and
 * returns Unit.
 */
package app.buttoncall.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class WallpaperUpdateCall
implements Callable<Object> {
    /**
     * Typed as Object and cast in each branch, so _ref must match the DAO's real class or the cast
     * throws ClassCastException.
     */
    public final Object dao;
    public final boolean downloaded;
    /**
     * Bound with bindLong, which widens the int without loss.
     */
    public final int id;
    public final int _ref;

    public WallpaperUpdateCall(int id, int ref, Object dao) {
        this._ref = ref;
        this.dao = dao;
        // Fixed at true, so parameter 1 is always bound as 1.
        this.downloaded = true;
        this.id = id;
    }

    public final Unit updateDownloaded() {
        switch (this._ref) {
            case 0: {
                Unit result;
                // acquire hands out the DAO's shared compiled statement, which the outer finally
                // releases even if the update throws.
                SupportSQLiteStatement supportStatement = ((ButtonCallDaoImpl) this.dao).deletionAdapter.acquire();
                supportStatement.bindLong(1, this.downloaded ? 1 : 0);
                supportStatement.bindLong(2, this.id);
                try {
                    ((ButtonCallDaoImpl) this.dao).database.beginTransaction();
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the change back.
                        supportStatement.executeUpdateDelete();
                        ((ButtonCallDaoImpl) this.dao).database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    }
                    finally {
                        ((ButtonCallDaoImpl) this.dao).database.endTransaction();
                    }
                }
                finally {
                    ((ButtonCallDaoImpl) this.dao).deletionAdapter.release(supportStatement);
                }
                // Reached only after both finally blocks have ended the transaction and released
                // the statement.
                return result;
            }
            case 1: {
                Unit result;
                SupportSQLiteStatement supportStatement = ((FakeCallDaoImpl) this.dao).deletionAdapter.acquire();
                supportStatement.bindLong(1, this.downloaded ? 1 : 0);
                supportStatement.bindLong(2, this.id);
                try {
                    ((FakeCallDaoImpl) this.dao).database.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        ((FakeCallDaoImpl) this.dao).database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    }
                    finally {
                        ((FakeCallDaoImpl) this.dao).database.endTransaction();
                    }
                }
                finally {
                    ((FakeCallDaoImpl) this.dao).deletionAdapter.release(supportStatement);
                }
                return result;
            }
            default: {
                Unit result;
                // In RingtoneDaoImpl the statement field is named deleteUpdateAdapter; the binding
                // and transaction steps match the other two branches.
                SupportSQLiteStatement supportStatement = ((RingtoneDaoImpl) this.dao).deleteUpdateAdapter.acquire();
                supportStatement.bindLong(1, this.downloaded ? 1 : 0);
                supportStatement.bindLong(2, this.id);
                try {
                    ((RingtoneDaoImpl) this.dao).database.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        ((RingtoneDaoImpl) this.dao).database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    }
                    finally {
                        ((RingtoneDaoImpl) this.dao).database.endTransaction();
                    }
                }
                finally {
                    ((RingtoneDaoImpl) this.dao).deleteUpdateAdapter.release(supportStatement);
                }
                return result;
            }
        }
    }

    @Override
    public final Object call() {
        // All branches call updateDownloaded, which applies _ref itself to choose the DAO.
        switch (this._ref) {
            case 0:
                return this.updateDownloaded();
            case 1:
                return this.updateDownloaded();
            default:
                return this.updateDownloaded();
        }
    }
}
