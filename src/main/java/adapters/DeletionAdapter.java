package adapters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAOs' shared "mark downloaded" statement, chosen by kind: 1 avatars, 2 button_calls, 3
 * fake_calls, 4 ringtones. Binds the downloaded flag at 1 and the row id at 2.
 */
public final class DeletionAdapter extends SharedSQLiteStatement {
    public final Object dao;
    public final int kind;

    public DeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                return "Update avatars SET downloaded = ? WHERE avatar_id = ?";
            case 2:
                return "Update button_calls SET downloaded = ? WHERE btn_id = ?";
            case 3:
                return "Update fake_calls SET downloaded = ? WHERE fake_call_id = ?";
            case 4:
                return "Update ringtones SET downloaded = ? WHERE ringtone_id = ?";
            default:
                throw new IllegalArgumentException("No update statement for kind " + kind);
        }
    }
}
