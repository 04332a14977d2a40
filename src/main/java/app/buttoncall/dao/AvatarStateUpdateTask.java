/*
 * Runs a single-row write for a DAO inside a database transaction and reports completion as
 * Kotlin's Unit. Kind 0 treats owner as an AvatarDaoImpl and runs its deletionAdapter statement.
 * Any other kind treats owner as a WallpaperDaoImpl and runs its updateAdapter statement. Both
 * paths bind flag as parameter 1 and id as parameter 2.
 */
package app.buttoncall.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AvatarStateUpdateTask implements Callable {
    public final int kind;
    public final long id;
    public final Object owner;
    public final boolean flag;

    /**
     * flag is always set to true here, so parameter 1 is always bound to 1.
     */
    public AvatarStateUpdateTask(Object owner, long id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = true;
        this.id = id;
    }

    public final Unit execute() {
        int kind = this.kind;
        long id = this.id;
        int flagValue = this.flag ? 1 : 0;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // The owner's type must match kind. Otherwise this cast throws
                    // ClassCastException before any statement is acquired.
                    AvatarDaoImpl dao = (AvatarDaoImpl) owner;
                    androidx.room.SharedSQLiteStatement adapter = dao.deletionAdapter;
                    androidx.room.SharedSQLiteStatement releaseAdapter = dao.deletionAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    statement.bindLong(1, flagValue);
                    statement.bindLong(2, id);
                    Unit result;
                    try {
                        ((AvatarDaoImpl) owner).database.beginTransaction();
                        try {
                            // setTransactionSuccessful is reached only if this update does not
                            // throw. endTransaction then commits, or rolls back when that call was
                            // skipped.
                            statement.executeUpdateDelete();
                            ((AvatarDaoImpl) owner).database.setTransactionSuccessful();
                            result = Unit.INSTANCE;
                        } finally {
                            ((AvatarDaoImpl) owner).database.endTransaction();
                        }
                    } finally {
                        // The shared statement goes back to its adapter whether or not the
                        // transaction succeeded, so the next caller can acquire it.
                        releaseAdapter.release(statement);
                    }
                    return result;
                }
            default:
                {
                    WallpaperDaoImpl dao = (WallpaperDaoImpl) owner;
                    androidx.room.SharedSQLiteStatement adapter = dao.updateAdapter;
                    androidx.room.SharedSQLiteStatement releaseAdapter = dao.updateAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    statement.bindLong(1, flagValue);
                    statement.bindLong(2, id);
                    Unit result;
                    try {
                        ((WallpaperDaoImpl) owner).database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            ((WallpaperDaoImpl) owner).database.setTransactionSuccessful();
                            result = Unit.INSTANCE;
                        } finally {
                            ((WallpaperDaoImpl) owner).database.endTransaction();
                        }
                    } finally {
                        releaseAdapter.release(statement);
                    }
                    return result;
                }
        }
    }

    /**
     * Both branches call execute, which does its own switch on kind.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return execute();
            default:
                return execute();
        }
    }
}
