/*
 * Supplies SQL for a Room shared statement that changes one flag on a wallpaper. With 0 it sets
 * downloaded from parameter 1 for the wallpaper_id in parameter 2. Any other value sets unlock to
 * 1.
 */
package app.buttoncall.dao;

import androidx.room.SharedSQLiteStatement;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class WallpaperFlagStatement
extends SharedSQLiteStatement {
    public final int _ref;

    public WallpaperFlagStatement(ContactsDatabase contactsDatabase, int ref) {
        super(contactsDatabase);
        this._ref = ref;
    }

    @Override
    public final String createQuery() {
        switch (this._ref) {
            case 0:
                return "Update wallpapers SET downloaded = ? WHERE wallpaper_id = ?";
            default:
                // Only one placeholder here, so the caller binds the wallpaper_id at index 1.
                return "Update wallpapers SET unlock = 1 WHERE wallpaper_id = ?";
        }
    }
}
