/*
 * Supplies the SQL text for two shared Room statements on the themes table, chosen by kind: 0
 * deletes a row by theme_id, and any other value rewrites every column of the row matched by
 * theme_id.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ThemeRowQuery extends SharedSQLiteStatement {
    public final int kind;

    public ThemeRowQuery(ContactsDatabase contactsDatabase, int i) {
        super(contactsDatabase);
        this.kind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Room calls createQuery when it compiles the shared statement. Kind 0 takes one
        // parameter. The default takes 26: the 25 column values in listed order, then the theme_id
        // to match.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `themes` WHERE `theme_id` = ?";
            default:
                return "UPDATE OR ABORT `themes` SET `theme_id` = ?,`name` = ?,`image_thumb` = ?,`avatar_id` = ?,`wallpaper_id` = ?,`button_id` = ?,`ringtone_id` = ?,`type` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`updated_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `theme_id` = ?";
        }
    }
}
