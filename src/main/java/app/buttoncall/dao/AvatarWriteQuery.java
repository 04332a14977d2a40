/*
 * Supplies the SQL text for one reusable Room statement on the avatars table. kind 0 deletes one
 * row by avatar_id, and any other kind rewrites every column of the row matched by avatar_id.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import androidx.room.SharedSQLiteStatement;

public final class AvatarWriteQuery extends SharedSQLiteStatement {
    public final int kind;

    public AvatarWriteQuery(ContactsDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `avatars` WHERE `avatar_id` = ?";
            default:
                // Has 22 placeholders: the 21 SET values in column order, then the WHERE key. OR
                // ABORT undoes this statement's change on a constraint violation.
                return "UPDATE OR ABORT `avatars` SET `avatar_id` = ?,`name` = ?,`image_url` = ?,`image_thumb` = ?,`type` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `avatar_id` = ?";
        }
    }
}
