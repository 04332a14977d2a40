/*
 * Supplies the SQL text for a reusable Room statement on the ringtones table, chosen once by kind:
 * a delete by ringtone_id, or a full-row update.
 */
package app.buttoncall.dao;

import androidx.room.SharedSQLiteStatement;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class RingtoneDeleteUpdateAdapter extends SharedSQLiteStatement {
    // 0: delete, otherwise: update
    public final int kind;
    public RingtoneDeleteUpdateAdapter(final ContactsDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0: return "DELETE FROM `ringtones` WHERE `ringtone_id` = ?";
            // Twenty SET placeholders and the WHERE id give 21 bindings, with the id bound twice.
            // Unlike the fake_calls update, there is no image_url or anim_type column.
            default: return "UPDATE OR ABORT `ringtones` SET `ringtone_id` = ?,`name` = ?,`sound_url` = ?,`image_thumb` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `ringtone_id` = ?";
        }
    }
}
