/*
 * Supplies the SQL text for a reusable Room statement on the fake_calls table. The kind passed at
 * construction fixes it for the object's whole life: a delete by fake_call_id, or a full-row
 * update.
 */
package app.buttoncall.dao;

import androidx.room.SharedSQLiteStatement;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class FakeCallDeleteUpdateAdapter extends SharedSQLiteStatement {
    // 0: delete, otherwise: update
    public final int kind;
    public FakeCallDeleteUpdateAdapter(final ContactsDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // One placeholder, bound to the fake_call_id of the row to remove.
                return "DELETE FROM `fake_calls` WHERE `fake_call_id` = ?";
            case 1:
            default:
                // Twenty-one SET placeholders plus the WHERE id make 22 bindings, so the id is
                // bound twice: once as the new value and once at index 22. OR ABORT stops this
                // statement on a constraint conflict.
                return "UPDATE OR ABORT `fake_calls` SET `fake_call_id` = ?,`name` = ?,`image_url` = ?,`image_thumb` = ?,`anim_type` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `fake_call_id` = ?";
        }
    }
}
