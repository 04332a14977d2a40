/*
 * Supplies the SQL text for a Room shared statement on the wallpapers table, chosen by the int
 * given at construction. A value of 0 yields a delete by wallpaper_id. Any other value yields a
 * full-row update that aborts on a constraint failure.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WallpaperDeleteOrUpdateAdapter
extends SharedSQLiteStatement {
    public final int _ref;

    public WallpaperDeleteOrUpdateAdapter(ContactsDatabase contactsDatabase, int ref) {
        super(contactsDatabase);
        this._ref = ref;
    }

    @Override
    public final String createQuery() {
        switch (this._ref) {
            case 0:
                return "DELETE FROM `wallpapers` WHERE `wallpaper_id` = ?";
            default:
                // Binds 22 placeholders: the 21 column values in the listed order, then the
                // wallpaper_id of the row to match as the last one.
                return "UPDATE OR ABORT `wallpapers` SET `wallpaper_id` = ?,`name` = ?,`image_url` = ?,`image_thumb` = ?,`type` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `wallpaper_id` = ?";
        }
    }
}
