/*
 * Room-backed AvatarStore for the topics table. getAllData reads every row into AvatarItemEntity
 * objects, and insertAllTopic writes a whole list in one transaction. Both wrap their work in a
 * Callable and hand it, together with the caller's Continuation, to CoroutinesRoom.execute, so the
 * database work runs as part of a Kotlin suspend call. The insertion adapter is the only writer
 * kept, while each read builds its own query.
 */
package app.buttoncall.dao;

import adapters.InsertionAdapter;
import adapters.DeletionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.android.call.color.commons.data.entities.AvatarItemEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.android.call.color.commons.databases.ContactsDatabase;

/**
 * Each instance is bound to one ContactsDatabase and holds no other mutable state.
 */
public final class AvatarStoreImpl implements AvatarStore {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;

    public AvatarStoreImpl(ContactsDatabase database) {
        this.database = database;
        // Kept as a field because insertAllTopic writes through it.
        this.insertAdapter = new InsertionAdapter(this, database, 12);
        // Constructed without keeping a reference.
        new DeletionAdapter(this, database, 1);
    }

    /**
     * Every stored topic, mapped column by name. The category stays null only when all six
     * category columns are NULL.
     */
    @Override
    public final Object getAllData(Continuation continuation) {
        // A new statement with zero bound arguments is acquired on each call and released inside
        // the callable, so each Callable runs once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM topics", 0);
        Callable<List<AvatarItemEntity>> callable = () -> {
            Cursor cursor = DBUtil.query(database, statement, false);
            try {
                // getColumnIndexOrThrow fails with an exception when a named column is missing,
                // rather than letting the mapping continue with a bad index.
                int topicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int imageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int imageThumb = CursorUtil.getColumnIndexOrThrow(cursor, "image_thumb");
                int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int entityType = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
                int price = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                int weight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int version = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                int isNew = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                int downloaded = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                int active = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                int lastActiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_active_time");
                int isReward = CursorUtil.getColumnIndexOrThrow(cursor, "is_reward");
                int unlock = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
                int categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                int categoryName = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                int categoryDescription = CursorUtil.getColumnIndexOrThrow(cursor, "category_description");
                int categoryImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_url");
                int categoryImageThumb = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_thumb");
                int categoryWeight = CursorUtil.getColumnIndexOrThrow(cursor, "category_weight");
                // The row count sets only the capacity; no rows give an empty list.
                List<AvatarItemEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CategoryEntity category;
                    // The chain stops at the first non-NULL category column. For example, a row
                    // with only category_weight = 3 still builds a CategoryEntity with id read by
                    // getInt and the other text fields null.
                    if (cursor.isNull(categoryId) && cursor.isNull(categoryName) && cursor.isNull(categoryDescription)
                            && cursor.isNull(categoryImageUrl) && cursor.isNull(categoryImageThumb)
                            && cursor.isNull(categoryWeight)) {
                        category = null;
                    } else {
                        category = new CategoryEntity(cursor.getInt(categoryId),
                                cursor.isNull(categoryName) ? null : cursor.getString(categoryName),
                                cursor.isNull(categoryDescription) ? null : cursor.getString(categoryDescription),
                                cursor.isNull(categoryImageUrl) ? null : cursor.getString(categoryImageUrl),
                                cursor.isNull(categoryImageThumb) ? null : cursor.getString(categoryImageThumb),
                                cursor.isNull(categoryWeight) ? null : Integer.valueOf(cursor.getInt(categoryWeight)));
                    }
                    // topic_id fills the first constructor argument. Flag columns use the non-zero
                    // rule, so 0 is false and any other integer is true, and nullable numbers stay
                    // null rather than becoming 0.
                    result.add(new AvatarItemEntity(cursor.getLong(topicId),
                            cursor.isNull(name) ? null : cursor.getString(name),
                            cursor.isNull(imageUrl) ? null : cursor.getString(imageUrl),
                            cursor.isNull(imageThumb) ? null : cursor.getString(imageThumb),
                            cursor.isNull(type) ? null : cursor.getString(type),
                            cursor.getString(entityType),
                            category,
                            cursor.isNull(price) ? null : Integer.valueOf(cursor.getInt(price)),
                            cursor.isNull(weight) ? null : Integer.valueOf(cursor.getInt(weight)),
                            cursor.isNull(version) ? null : Integer.valueOf(cursor.getInt(version)),
                            cursor.getInt(isNew) != 0,
                            cursor.getInt(downloaded) != 0,
                            cursor.getInt(active) != 0,
                            cursor.isNull(lastActiveTime) ? null : Long.valueOf(cursor.getLong(lastActiveTime)),
                            cursor.getInt(isReward) != 0,
                            cursor.getInt(unlock) != 0));
                }
                return result;
            } finally {
                // Close and release run even when mapping throws, so a failed read holds neither
                // the cursor nor the statement afterwards.
                cursor.close();
                statement.release();
            }
        };
        // false runs the read outside a Room transaction, and the mapped list reaches the caller
        // through the continuation.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), callable, continuation);
    }

    @Override
    public final Object insertAllTopic(final List<AvatarItemEntity> topics, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = () -> {
            // Every row goes in under one transaction. If insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the whole batch, so no partial list is
            // stored.
            database.beginTransaction();
            try {
                insertAdapter.insert(topics);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        };
        // true marks this as a transactional call for Room's coroutine execution, matching the
        // transaction the callable opens.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
