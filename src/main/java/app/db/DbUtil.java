package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Query helper for the hand-built Room DAOs, delegating to Room's own DBUtil (a Kotlin file facade
 * that Kotlin callers cannot reach by class name).
 */
public final class DbUtil {
    private DbUtil() {
    }

    /** Runs the query on the database; maybeCopy copies a windowed cursor into memory first. */
    @NonNull
    public static Cursor query(@NonNull RoomDatabase db, @NonNull SupportSQLiteQuery query, boolean maybeCopy) {
        return androidx.room.util.DBUtil.query(db, query, maybeCopy, null);
    }
}
