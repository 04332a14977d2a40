package app.cursor;

import android.database.Cursor;

import androidx.annotation.NonNull;

/**
 * Column lookups for the hand-built Room DAOs, delegating to Room's own cursor helper (a Kotlin
 * file facade that Kotlin callers cannot reach by class name).
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** Index of the column, or -1; also found when the cursor names it `name` or table.name. */
    public static int getColumnIndex(@NonNull Cursor cursor, @NonNull String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }

    /** Index of the column, also found when the cursor names it `name` or table.name. */
    public static int getColumnIndexOrThrow(@NonNull Cursor cursor, @NonNull String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
