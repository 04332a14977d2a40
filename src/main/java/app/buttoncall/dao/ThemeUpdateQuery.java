/*
 * Supplies SQL for four shared Room updates on themes, chosen by kind. Kind 0 sets downloaded and
 * updated_time, 1 marks one theme active, 2 stamps last_active_time, and any other value sets
 * unlock to 1.
 */
package app.buttoncall.dao;

import androidx.room.SharedSQLiteStatement;

import com.android.call.color.commons.databases.ContactsDatabase;

public final class ThemeUpdateQuery extends SharedSQLiteStatement {
    public final int kind;

    public ThemeUpdateQuery(ContactsDatabase contactsDatabase, int i) {
        super(contactsDatabase);
        this.kind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "Update themes SET downloaded = ? ,updated_time = ?  WHERE theme_id = ?";
            case 1:
                // Rewrites every row, so binding 7 leaves only theme 7 active, and an id that
                // matches no row leaves none active.
                return "UPDATE themes SET active = CASE WHEN theme_id = ? THEN 1 ELSE 0 END";
            case 2:
                return "UPDATE themes SET last_active_time = ? WHERE theme_id = ?";
            default:
                return "Update themes SET unlock = 1 WHERE theme_id = ?";
        }
    }
}
