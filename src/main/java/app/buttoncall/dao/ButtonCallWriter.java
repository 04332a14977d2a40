/*
 * Shared Room statements for button_calls, where kind picks either a delete by btn_id or a
 * full-row update. SharedSQLiteStatement compiles the text once and lends the same statement
 * through acquire and release.
 */
package app.buttoncall.dao;

import com.android.call.color.commons.databases.ContactsDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ButtonCallWriter extends SharedSQLiteStatement {
    // 0 selects the delete statement, anything else the update statement.
    public final int kind;

    public ButtonCallWriter(ContactsDatabase appDatabase, int i) {
        super(appDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // The update binds the 21 column values at positions 1 to 21 and the matched btn_id at
        // position 22. OR ABORT undoes just this statement on a constraint error.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `button_calls` WHERE `btn_id` = ?";
            default:
                return "UPDATE OR ABORT `button_calls` SET `btn_id` = ?,`name` = ?,`accept_image_url` = ?,`decline_image_url` = ?,`anim_type` = ?,`entity_type` = ?,`price` = ?,`weight` = ?,`version` = ?,`is_new` = ?,`downloaded` = ?,`active` = ?,`last_active_time` = ?,`is_reward` = ?,`unlock` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_image_url` = ?,`category_image_thumb` = ?,`category_weight` = ? WHERE `btn_id` = ?";
        }
    }
}
