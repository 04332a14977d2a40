/*
 * Room callable that reads button_calls rows and maps each one into a ButtonCallEntity with an
 * optional CategoryEntity. The kind chosen by ButtonCallDaoImpl decides both the result shape and
 * who releases the RoomSQLiteQuery. Kinds 0 and 1 back Flows and release in finalize, and kind 2
 * backs a one-shot read and releases when its cursor is done. Any other kind returns a single
 * entity or null and releases in call. Cursors come from DBUtil.query on the DAO's database and
 * are closed in finally blocks.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns an ArrayList for kinds 0 to 2 and a single ButtonCallEntity or null otherwise, so
 * callers treat the Object result according to the kind they built.
 */
public final class ButtonCallQuery implements Callable {
    // Selects which query variant this callable runs and how the query is released.
    public final int kind;

    /**
     * Owned by this callable from construction. Releasing it hands it back to Room's shared pool,
     * so it must not be run after release, which is why the release timing set by kind matters.
     */
    public final RoomSQLiteQuery sqlQuery;

    /**
     * Used only for its database field.
     */
    public final ButtonCallDaoImpl dao;

    /**
     * Takes a query the DAO has already bound. This callable binds no arguments, so queryList's
     * LIMIT value is fixed at creation.
     */
    public ButtonCallQuery(ButtonCallDaoImpl buttonCallDaoImpl, RoomSQLiteQuery workSpecQuery, int i) {
        this.kind = i;
        this.dao = buttonCallDaoImpl;
        this.sqlQuery = workSpecQuery;
    }

    /**
     * Maps every row of the cursor into a list; an empty result gives an empty list, not null.
     */
    public final ArrayList queryButtonCalls() {
        int btnIdColumnIndex;
        int last_active_timeColumnIndex;
        // The false flag skips copying the cursor into memory, so the cursor stays open until the
        // finally block.
        Cursor query = DBUtil.query(this.dao.database, this.sqlQuery, false);
        try {
            // Column indices are resolved once by name before the loop. getColumnIndexOrThrow
            // throws if the result lacks any of these columns, so the SELECT must return every
            // column of the table.
            int btnIdColumnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "btn_id");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int accept_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "accept_image_url");
            int decline_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "decline_image_url");
            int anim_typeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "anim_type");
            int entity_typeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
            int priceColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "price");
            int weightColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int versionColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "version");
            int is_newColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "is_new");
            int downloadedColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
            int activeColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
            int last_active_timeColumnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
            int is_rewardColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
            int unlockColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "unlock");
            int category_idColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int category_nameColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int category_descriptionColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_description");
            int category_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
            int category_image_thumbColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
            int category_weightColumnIndex = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
            // Sized from getCount so that adding each row does not grow the list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(btnIdColumnIndex2);
                // Nullable text and number columns are checked with isNull first, so SQL NULL maps
                // to Java null rather than to whatever the getter returns.
                String string = query.isNull(nameColumnIndex) ? null : query.getString(nameColumnIndex);
                String string2 = query.isNull(accept_image_urlColumnIndex) ? null : query.getString(accept_image_urlColumnIndex);
                String string3 = query.isNull(decline_image_urlColumnIndex) ? null : query.getString(decline_image_urlColumnIndex);
                String string4 = query.isNull(anim_typeColumnIndex) ? null : query.getString(anim_typeColumnIndex);
                String string5 = query.getString(entity_typeColumnIndex);
                Integer valueOf = query.isNull(priceColumnIndex) ? null : Integer.valueOf(query.getInt(priceColumnIndex));
                Integer valueOf2 = query.isNull(weightColumnIndex) ? null : Integer.valueOf(query.getInt(weightColumnIndex));
                Integer valueOf3 = query.isNull(versionColumnIndex) ? null : Integer.valueOf(query.getInt(versionColumnIndex));
                // Flag columns hold integers and any non-zero value counts as true; for example, 2
                // maps to true and 0 to false.
                boolean z = query.getInt(is_newColumnIndex) != 0;
                boolean z2 = query.getInt(downloadedColumnIndex) != 0;
                boolean z3 = query.getInt(activeColumnIndex) != 0;
                Long valueOf4 = query.isNull(last_active_timeColumnIndex2) ? null : Long.valueOf(query.getLong(last_active_timeColumnIndex2));
                boolean z4 = query.getInt(is_rewardColumnIndex) != 0;
                boolean z5 = query.getInt(unlockColumnIndex) != 0;
                CategoryEntity categoryEntity = null;
                // The category is embedded in the row. It stays null only when all six category
                // columns are NULL, and one non-NULL column is enough to build a CategoryEntity.
                if (!(query.isNull(category_idColumnIndex) && query.isNull(category_nameColumnIndex) && query.isNull(category_descriptionColumnIndex) && query.isNull(category_image_urlColumnIndex) && query.isNull(category_image_thumbColumnIndex) && query.isNull(category_weightColumnIndex))) {
                    int i2 = query.getInt(category_idColumnIndex);
                    String string6 = query.isNull(category_nameColumnIndex) ? null : query.getString(category_nameColumnIndex);
                    // The two index copies only carry the same values into the next pass of the
                    // loop. Both branches set them, so the reassignment at the end of the loop
                    // body leaves the indices unchanged.
                    btnIdColumnIndex = btnIdColumnIndex2;
                    String string7 = query.isNull(category_descriptionColumnIndex) ? null : query.getString(category_descriptionColumnIndex);
                    String string8 = query.isNull(category_image_urlColumnIndex) ? null : query.getString(category_image_urlColumnIndex);
                    String string9 = query.isNull(category_image_thumbColumnIndex) ? null : query.getString(category_image_thumbColumnIndex);
                    last_active_timeColumnIndex = last_active_timeColumnIndex2;
                    Integer valueOf5 = query.isNull(category_weightColumnIndex) ? null : Integer.valueOf(query.getInt(category_weightColumnIndex));
                    categoryEntity = new CategoryEntity(i2, string6, string7, string8, string9, valueOf5);
                } else {
                    btnIdColumnIndex = btnIdColumnIndex2;
                    last_active_timeColumnIndex = last_active_timeColumnIndex2;
                }
                // The constructor takes the category seventh, after btn_id and the five text
                // fields and before price, weight and version, so its argument order differs from
                // the column order.
                ButtonCallEntity buttonCallEntity = new ButtonCallEntity(i, string, string2, string3, string4, string5, categoryEntity, valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, z4, z5);
                arrayList.add(buttonCallEntity);
                btnIdColumnIndex2 = btnIdColumnIndex;
                last_active_timeColumnIndex2 = last_active_timeColumnIndex;
            }
            return arrayList;
        } finally {
            // The cursor is closed on every exit, including when a column lookup throws.
            query.close();
            // Kinds 0 and 1 release their query when finalized instead.
            if (this.kind != 0 && this.kind != 1) {
                this.sqlQuery.release();
            }
        }
    }

    @Override
    public final Object call() {
        Cursor cursor;
        switch (this.kind) {
            case 0:
                return queryButtonCalls();
            case 1:
                return queryButtonCalls();
            case 2:
                return queryButtonCalls();
            default:
                // Single row lookup: returns the first matching button call or null.
                cursor = DBUtil.query(this.dao.database, this.sqlQuery, false);
                try {
                    // Column lookup mirrors the list mapper, so a missing column throws before any
                    // row is read, and the finally block still closes the cursor and releases the
                    // query.
                    int btnIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btn_id");
                    int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int accept_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accept_image_url");
                    int decline_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decline_image_url");
                    int anim_typeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anim_type");
                    int entity_typeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
                    int priceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int weightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int versionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int is_newColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                    int downloadedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                    int activeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int last_active_timeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_active_time");
                    int is_rewardColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_reward");
                    int unlockColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
                    int category_idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int category_nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int category_descriptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_description");
                    int category_image_urlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_url");
                    int category_image_thumbColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_thumb");
                    int category_weightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_weight");
                    // moveToFirst is false for an empty cursor, which falls through to return
                    // null. Rows after the first are never read.
                    if (cursor.moveToFirst()) {
                        Long valueOf;
                        boolean z;
                        boolean z2;
                        int i = cursor.getInt(btnIdColumnIndex);
                        String string = cursor.isNull(nameColumnIndex) ? null : cursor.getString(nameColumnIndex);
                        String string2 = cursor.isNull(accept_image_urlColumnIndex) ? null : cursor.getString(accept_image_urlColumnIndex);
                        String string3 = cursor.isNull(decline_image_urlColumnIndex) ? null : cursor.getString(decline_image_urlColumnIndex);
                        String string4 = cursor.isNull(anim_typeColumnIndex) ? null : cursor.getString(anim_typeColumnIndex);
                        String string5 = cursor.getString(entity_typeColumnIndex);
                        Integer valueOf2 = cursor.isNull(priceColumnIndex) ? null : Integer.valueOf(cursor.getInt(priceColumnIndex));
                        Integer valueOf3 = cursor.isNull(weightColumnIndex) ? null : Integer.valueOf(cursor.getInt(weightColumnIndex));
                        Integer valueOf4 = cursor.isNull(versionColumnIndex) ? null : Integer.valueOf(cursor.getInt(versionColumnIndex));
                        boolean z3 = cursor.getInt(is_newColumnIndex) != 0;
                        boolean z4 = cursor.getInt(downloadedColumnIndex) != 0;
                        boolean z5 = cursor.getInt(activeColumnIndex) != 0;
                        // Same null and flag rules as the list mapper: last_active_time becomes
                        // null for SQL NULL, and is_reward and unlock are true for any non-zero
                        // value.
                        if (cursor.isNull(last_active_timeColumnIndex)) {
                            valueOf = null;
                        } else {
                            valueOf = Long.valueOf(cursor.getLong(last_active_timeColumnIndex));
                        }
                        if (cursor.getInt(is_rewardColumnIndex) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (cursor.getInt(unlockColumnIndex) != 0) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        CategoryEntity categoryEntity = null;
                        // The same all-NULL test as in the list mapper decides whether the button
                        // gets a category.
                        if (!(cursor.isNull(category_idColumnIndex) && cursor.isNull(category_nameColumnIndex) && cursor.isNull(category_descriptionColumnIndex) && cursor.isNull(category_image_urlColumnIndex) && cursor.isNull(category_image_thumbColumnIndex) && cursor.isNull(category_weightColumnIndex))) {
                            CategoryEntity workSpecQuery = new CategoryEntity(cursor.getInt(category_idColumnIndex), cursor.isNull(category_nameColumnIndex) ? null : cursor.getString(category_nameColumnIndex), cursor.isNull(category_descriptionColumnIndex) ? null : cursor.getString(category_descriptionColumnIndex), cursor.isNull(category_image_urlColumnIndex) ? null : cursor.getString(category_image_urlColumnIndex), cursor.isNull(category_image_thumbColumnIndex) ? null : cursor.getString(category_image_thumbColumnIndex), cursor.isNull(category_weightColumnIndex) ? null : Integer.valueOf(cursor.getInt(category_weightColumnIndex)));
                            categoryEntity = workSpecQuery;
                        }
                        ButtonCallEntity workSpecQuery2 = new ButtonCallEntity(i, string, string2, string3, string4, string5, categoryEntity, valueOf2, valueOf3, valueOf4, z3, z4, z5, valueOf, z, z2);
                        return workSpecQuery2;
                    }
                    return null;
                } finally {
                    cursor.close();
                    // Unlike kinds 0 to 2, this path releases the query after its one run.
                    this.sqlQuery.release();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.sqlQuery.release();
                return;
            case 1:
                this.sqlQuery.release();
                return;
            // Kind 2 and the single-row kinds have already released in their finally blocks, so
            // they only chain to the superclass.
            default:
                super.finalize();
                return;
        }
    }
}
