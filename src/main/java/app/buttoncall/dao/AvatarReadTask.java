/*
 * Maps the avatar rows of a Room query into AvatarEntity objects, each with an optional embedded
 * CategoryEntity. The kind number chooses both the result shape and when the statement is freed.
 * call() sends kinds 0, 1 and 2 to readAvatars for a list, and sends any other kind to a first-row
 * lookup. Kind 0 and the lookup release their statement right after closing the cursor, so such a
 * task serves one call. Kinds 1 and 2 only close the cursor and leave the release to finalize.
 * Every branch queries the database held by the shared AvatarDaoImpl.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import com.android.call.color.commons.data.entities.AvatarEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AvatarReadTask implements Callable {
    /**
     * Selects both the mapping branch and the release policy. It is final, so a given task always
     * takes the same path through call(), readAvatars and finalize.
     */
    public final int kind;
    /**
     * Prepared query whose arguments the caller has already bound. This task is responsible for
     * releasing it, either in a read's finally block or in finalize, depending on kind.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is used, and every branch queries that database.
     */
    public final AvatarDaoImpl queries;

    /**
     * Stores the arguments as given with no validation. An unknown kind is therefore noticed only
     * when call() routes it to the single-row lookup.
     */
    public AvatarReadTask(AvatarDaoImpl queries, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.queries = queries;
        this.statement = statement;
    }

    /**
     * Maps every row of the result into a list, in cursor order. The three branches differ only in
     * cleanup: kind 0 releases the statement after closing the cursor, while kind 1 and the
     * default branch only close the cursor. An empty result gives an empty list, never null.
     */
    public final ArrayList readAvatars() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        AvatarDaoImpl queries = this.queries;
        // Switches on the same final field as call(), so call() reaches case 0, case 1 and, for
        // kind 2, the default branch.
        switch (kind) {
            case 0:
                {
                    // Runs the statement with its bound arguments against the DAO's database. The
                    // returned cursor must be closed, which the finally block does on every exit.
                    Cursor cursor = DBUtil.query(queries.database, statement, false);
                    ArrayList list;
                    try {
                        // Columns are located by name, so the mapping does not depend on the
                        // SELECT's column order. A name missing from the result yields -1 here
                        // rather than an exception at lookup time.
                        int avatarIdIndex = CursorUtil.getColumnIndex(cursor, "avatar_id");
                        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                        int imageUrlIndex = CursorUtil.getColumnIndex(cursor, "image_url");
                        int imageThumbIndex = CursorUtil.getColumnIndex(cursor, "image_thumb");
                        int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                        int entityTypeIndex = CursorUtil.getColumnIndex(cursor, "entity_type");
                        int priceIndex = CursorUtil.getColumnIndex(cursor, "price");
                        int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
                        int versionIndex = CursorUtil.getColumnIndex(cursor, "version");
                        int isNewIndex = CursorUtil.getColumnIndex(cursor, "is_new");
                        int downloadedIndex = CursorUtil.getColumnIndex(cursor, "downloaded");
                        int activeIndex = CursorUtil.getColumnIndex(cursor, "active");
                        int lastActiveTimeIndex = CursorUtil.getColumnIndex(cursor, "last_active_time");
                        int isRewardIndex = CursorUtil.getColumnIndex(cursor, "is_reward");
                        int unlockIndex = CursorUtil.getColumnIndex(cursor, "unlock");
                        int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "category_id");
                        int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
                        int categoryDescriptionIndex = CursorUtil.getColumnIndex(cursor, "category_description");
                        int categoryImageUrlIndex = CursorUtil.getColumnIndex(cursor, "category_image_url");
                        int categoryImageThumbIndex = CursorUtil.getColumnIndex(cursor, "category_image_thumb");
                        int categoryWeightIndex = CursorUtil.getColumnIndex(cursor, "category_weight");
                        // The row count is used only as the initial capacity, so a full read never
                        // has to grow the list; a count of 0 still gives a usable empty list.
                        list = new ArrayList<>(cursor.getCount());
                        // The cursor starts before the first row, so this loop visits each row
                        // exactly once and ends when the rows run out.
                        while (cursor.moveToNext()) {
                            // avatar_id here, and entity_type a few lines below, are read without
                            // an isNull branch, unlike the nullable text and number columns around
                            // them.
                            long id = cursor.getLong(avatarIdIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String imageThumb = cursor.isNull(imageThumbIndex) ? null : cursor.getString(imageThumbIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            String entityType = cursor.getString(entityTypeIndex);
                            // Nullable numbers are boxed so that SQL NULL stays null rather than
                            // becoming 0. For example, a NULL price gives null, while a stored 0
                            // gives Integer 0.
                            Integer price = cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex));
                            Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                            Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
                            // Flags are stored as integers and count as true for any non-zero
                            // value. So 1, 2 or -1 all read as true, and only 0 reads as false.
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                            boolean active = cursor.getInt(activeIndex) != 0;
                            Long lastActiveTime;
                            // A NULL last_active_time stays a null Long, so callers can tell
                            // "never set" apart from a stored 0.
                            if (cursor.isNull(lastActiveTimeIndex)) {
                                lastActiveTime = null;
                            } else {
                                lastActiveTime = cursor.getLong(lastActiveTimeIndex);
                            }
                            boolean isReward = cursor.getInt(isRewardIndex) != 0;
                            boolean unlock = cursor.getInt(unlockIndex) != 0;
                            CategoryEntity entity;
                            // The && chain stops at the first non-NULL category column, so the
                            // category is dropped only when all six columns are NULL. For example,
                            // a row whose only category value is category_weight = 3 still gets a
                            // CategoryEntity.
                            if (cursor.isNull(categoryIdIndex) && (cursor.isNull(categoryNameIndex) && (cursor.isNull(categoryDescriptionIndex)
                                    && (cursor.isNull(categoryImageUrlIndex) && (cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)))))) {
                                entity = null;
                            } else {
                                // Once any category column holds a value, category_id is read with
                                // getInt unconditionally, while the other five columns keep NULL
                                // as null.
                                int categoryId = cursor.getInt(categoryIdIndex);
                                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                                String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                                String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                                String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                                Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                                entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                            }
                            // Argument order must follow the AvatarEntity constructor. The
                            // category goes between entity_type and price, not at the end where
                            // its columns sit in the row.
                            list.add(new AvatarEntity(id, name, imageUrl, imageThumb, type, entityType, entity, price, weight, version, isNew,
                                    downloaded, active, lastActiveTime, isReward, unlock));
                        }
                    } finally {
                        // Runs even when mapping throws, so the cursor never outlives the call.
                        cursor.close();
                        // Kind 0 gives its statement back here. After this the statement belongs
                        // to Room again, so a kind 0 task must not be called a second time.
                        statement.release();
                    }
                    return list;
                }
            // Same column lookup and row mapping as kind 0; only the finally block differs.
            case 1:
                {
                    Cursor cursor = DBUtil.query(queries.database, statement, false);
                    ArrayList list;
                    try {
                        int avatarIdIndex = CursorUtil.getColumnIndex(cursor, "avatar_id");
                        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                        int imageUrlIndex = CursorUtil.getColumnIndex(cursor, "image_url");
                        int imageThumbIndex = CursorUtil.getColumnIndex(cursor, "image_thumb");
                        int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                        int entityTypeIndex = CursorUtil.getColumnIndex(cursor, "entity_type");
                        int priceIndex = CursorUtil.getColumnIndex(cursor, "price");
                        int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
                        int versionIndex = CursorUtil.getColumnIndex(cursor, "version");
                        int isNewIndex = CursorUtil.getColumnIndex(cursor, "is_new");
                        int downloadedIndex = CursorUtil.getColumnIndex(cursor, "downloaded");
                        int activeIndex = CursorUtil.getColumnIndex(cursor, "active");
                        int lastActiveTimeIndex = CursorUtil.getColumnIndex(cursor, "last_active_time");
                        int isRewardIndex = CursorUtil.getColumnIndex(cursor, "is_reward");
                        int unlockIndex = CursorUtil.getColumnIndex(cursor, "unlock");
                        int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "category_id");
                        int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
                        int categoryDescriptionIndex = CursorUtil.getColumnIndex(cursor, "category_description");
                        int categoryImageUrlIndex = CursorUtil.getColumnIndex(cursor, "category_image_url");
                        int categoryImageThumbIndex = CursorUtil.getColumnIndex(cursor, "category_image_thumb");
                        int categoryWeightIndex = CursorUtil.getColumnIndex(cursor, "category_weight");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(avatarIdIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String imageThumb = cursor.isNull(imageThumbIndex) ? null : cursor.getString(imageThumbIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            String entityType = cursor.getString(entityTypeIndex);
                            Integer price = cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex));
                            Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                            Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                            boolean active = cursor.getInt(activeIndex) != 0;
                            Long lastActiveTime;
                            if (cursor.isNull(lastActiveTimeIndex)) {
                                lastActiveTime = null;
                            } else {
                                lastActiveTime = cursor.getLong(lastActiveTimeIndex);
                            }
                            boolean isReward = cursor.getInt(isRewardIndex) != 0;
                            boolean unlock = cursor.getInt(unlockIndex) != 0;
                            CategoryEntity entity;
                            if (cursor.isNull(categoryIdIndex) && (cursor.isNull(categoryNameIndex) && (cursor.isNull(categoryDescriptionIndex)
                                    && (cursor.isNull(categoryImageUrlIndex) && (cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)))))) {
                                entity = null;
                            } else {
                                int categoryId = cursor.getInt(categoryIdIndex);
                                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                                String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                                String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                                String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                                Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                                entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                            }
                            list.add(new AvatarEntity(id, name, imageUrl, imageThumb, type, entityType, entity, price, weight, version, isNew,
                                    downloaded, active, lastActiveTime, isReward, unlock));
                        }
                    } finally {
                        // Only the cursor is closed here. The statement stays acquired, so the
                        // task can run again, and finalize performs the release.
                        cursor.close();
                    }
                    return list;
                }
            // call() routes only kind 2 here. A direct readAvatars call with any other unlisted
            // kind, such as 5, also lands here and leaves the statement unreleased.
            default:
                {
                    Cursor cursor = DBUtil.query(queries.database, statement, false);
                    ArrayList list;
                    try {
                        int avatarIdIndex = CursorUtil.getColumnIndex(cursor, "avatar_id");
                        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                        int imageUrlIndex = CursorUtil.getColumnIndex(cursor, "image_url");
                        int imageThumbIndex = CursorUtil.getColumnIndex(cursor, "image_thumb");
                        int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                        int entityTypeIndex = CursorUtil.getColumnIndex(cursor, "entity_type");
                        int priceIndex = CursorUtil.getColumnIndex(cursor, "price");
                        int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
                        int versionIndex = CursorUtil.getColumnIndex(cursor, "version");
                        int isNewIndex = CursorUtil.getColumnIndex(cursor, "is_new");
                        int downloadedIndex = CursorUtil.getColumnIndex(cursor, "downloaded");
                        int activeIndex = CursorUtil.getColumnIndex(cursor, "active");
                        int lastActiveTimeIndex = CursorUtil.getColumnIndex(cursor, "last_active_time");
                        int isRewardIndex = CursorUtil.getColumnIndex(cursor, "is_reward");
                        int unlockIndex = CursorUtil.getColumnIndex(cursor, "unlock");
                        int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "category_id");
                        int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
                        int categoryDescriptionIndex = CursorUtil.getColumnIndex(cursor, "category_description");
                        int categoryImageUrlIndex = CursorUtil.getColumnIndex(cursor, "category_image_url");
                        int categoryImageThumbIndex = CursorUtil.getColumnIndex(cursor, "category_image_thumb");
                        int categoryWeightIndex = CursorUtil.getColumnIndex(cursor, "category_weight");
                        // Same sizing as the other branches: the row count sets the capacity, and
                        // zero rows give an empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(avatarIdIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String imageThumb = cursor.isNull(imageThumbIndex) ? null : cursor.getString(imageThumbIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            String entityType = cursor.getString(entityTypeIndex);
                            Integer price = cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex));
                            Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                            Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                            boolean active = cursor.getInt(activeIndex) != 0;
                            Long lastActiveTime;
                            if (cursor.isNull(lastActiveTimeIndex)) {
                                lastActiveTime = null;
                            } else {
                                lastActiveTime = cursor.getLong(lastActiveTimeIndex);
                            }
                            boolean isReward = cursor.getInt(isRewardIndex) != 0;
                            boolean unlock = cursor.getInt(unlockIndex) != 0;
                            CategoryEntity entity;
                            // Same all-six-NULL rule as the other list branches. For example, a
                            // row with only category_name set still produces a CategoryEntity
                            // whose other text fields are null.
                            if (cursor.isNull(categoryIdIndex) && (cursor.isNull(categoryNameIndex) && (cursor.isNull(categoryDescriptionIndex)
                                    && (cursor.isNull(categoryImageUrlIndex) && (cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)))))) {
                                entity = null;
                            } else {
                                int categoryId = cursor.getInt(categoryIdIndex);
                                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                                String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                                String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                                String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                                Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                                entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                            }
                            list.add(new AvatarEntity(id, name, imageUrl, imageThumb, type, entityType, entity, price, weight, version, isNew,
                                    downloaded, active, lastActiveTime, isReward, unlock));
                        }
                    } finally {
                        // As in kind 1, the statement is not released here.
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    /**
     * Entry point for the executor. Kinds 0 to 2 all produce a list through readAvatars, whose own
     * switch on the same field picks the branch. Every other kind returns either one AvatarEntity
     * or null.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return readAvatars();
            case 1:
                return readAvatars();
            case 2:
                return readAvatars();
            default:
                {
                    // Single-row lookup; yields null when no row matches.
                    RoomDatabase database = queries.database;
                    // Uses the same database and statement as the list branches. Because this
                    // statement is released in the finally block below, this path is also
                    // single-use.
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DBUtil.query(database, statement, false);
                    Object result;
                    try {
                        int avatarIdIndex = CursorUtil.getColumnIndex(cursor, "avatar_id");
                        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                        int imageUrlIndex = CursorUtil.getColumnIndex(cursor, "image_url");
                        int imageThumbIndex = CursorUtil.getColumnIndex(cursor, "image_thumb");
                        int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
                        int entityTypeIndex = CursorUtil.getColumnIndex(cursor, "entity_type");
                        int priceIndex = CursorUtil.getColumnIndex(cursor, "price");
                        int weightIndex = CursorUtil.getColumnIndex(cursor, "weight");
                        int versionIndex = CursorUtil.getColumnIndex(cursor, "version");
                        int isNewIndex = CursorUtil.getColumnIndex(cursor, "is_new");
                        int downloadedIndex = CursorUtil.getColumnIndex(cursor, "downloaded");
                        int activeIndex = CursorUtil.getColumnIndex(cursor, "active");
                        int lastActiveTimeIndex = CursorUtil.getColumnIndex(cursor, "last_active_time");
                        int isRewardIndex = CursorUtil.getColumnIndex(cursor, "is_reward");
                        int unlockIndex = CursorUtil.getColumnIndex(cursor, "unlock");
                        int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "category_id");
                        int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "category_name");
                        int categoryDescriptionIndex = CursorUtil.getColumnIndex(cursor, "category_description");
                        int categoryImageUrlIndex = CursorUtil.getColumnIndex(cursor, "category_image_url");
                        int categoryImageThumbIndex = CursorUtil.getColumnIndex(cursor, "category_image_thumb");
                        int categoryWeightIndex = CursorUtil.getColumnIndex(cursor, "category_weight");
                        // Only the first row is mapped, and any further rows are ignored. On an
                        // empty result moveToFirst returns false, which leaves result at the null
                        // set just below.
                        boolean moveToFirst = cursor.moveToFirst();
                        // These start as null and are filled in only when the category group has a
                        // value, so an all-NULL category group leaves the AvatarEntity with a null
                        // category.
                        CategoryEntity entity = null;
                        Integer categoryWeight = null;
                        result = null;
                        if (moveToFirst) {
                            long id = cursor.getLong(avatarIdIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String imageThumb = cursor.isNull(imageThumbIndex) ? null : cursor.getString(imageThumbIndex);
                            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            String entityType = cursor.getString(entityTypeIndex);
                            Integer price = cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex));
                            Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                            Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                            boolean active = cursor.getInt(activeIndex) != 0;
                            // Same NULL-preserving read as the list branches, written as a
                            // conditional expression.
                            Long lastActiveTime = cursor.isNull(lastActiveTimeIndex) ? null : Long.valueOf(cursor.getLong(lastActiveTimeIndex));
                            boolean isReward;
                            // Same non-zero test as the list branches, written as an if/else. For
                            // example, is_reward = 1 gives true and 0 gives false.
                            if (cursor.getInt(isRewardIndex) != 0) {
                                isReward = true;
                            } else {
                                isReward = false;
                            }
                            boolean unlock;
                            if (cursor.getInt(unlockIndex) != 0) {
                                unlock = true;
                            } else {
                                unlock = false;
                            }
                            // This negated || chain is the list branches' rule turned around. The
                            // category block runs as soon as any one of the six columns is
                            // non-NULL, and the chain stops checking at the first such column.
                            if (!cursor.isNull(categoryIdIndex) || (!cursor.isNull(categoryNameIndex) || (!cursor.isNull(categoryDescriptionIndex)
                                    || (!cursor.isNull(categoryImageUrlIndex) || (!cursor.isNull(categoryImageThumbIndex) || !cursor.isNull(categoryWeightIndex)))))) {
                                int categoryId = cursor.getInt(categoryIdIndex);
                                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                                String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                                String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                                String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                                // categoryWeight stays null unless category_weight holds a value.
                                // For example, a stored 10 becomes Integer 10 and is then passed
                                // to the CategoryEntity.
                                if (!cursor.isNull(categoryWeightIndex)) {
                                    categoryWeight = cursor.getInt(categoryWeightIndex);
                                    result = categoryWeight;
                                }
                                entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                                result = entity;
                            }
                            // For a found row, this assignment is the value that is returned. The
                            // earlier writes to result inside the category block are always
                            // replaced by it.
                            result = new AvatarEntity(id, name, imageUrl, imageThumb, type, entityType, entity, price, weight, version, isNew,
                                    downloaded, active, lastActiveTime, isReward, unlock);
                        }
                    } finally {
                        cursor.close();
                        // Runs after the cursor closes, even on exceptions. From here on, the
                        // statement may be handed out again by Room.
                        statement.release();
                    }
                    return result;
                }
        }
    }

    // Kinds 1 and 2 keep their statement open across reads and release it here.
    @Override
    public final void finalize() throws Throwable {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        // Runs on the finalizer at an unspecified time after the task becomes unreachable, so
        // kinds 1 and 2 hold their statement until then.
        switch (kind) {
            case 1:
                statement.release();
                return;
            case 2:
                statement.release();
                return;
            // Kind 0 and the single-row lookup have already released their statement in their own
            // finally blocks, so here they only defer to Object's finalize.
            default:
                super.finalize();
                return;
        }
    }
}
