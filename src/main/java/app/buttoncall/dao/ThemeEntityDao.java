/*
 * Reads and writes the themes table through Room on one shared RoomDatabase, and fills id-keyed
 * maps with rows from the avatars, button_calls, ringtones and wallpapers tables. One-shot reads
 * and writes run through CoroutinesRoom.execute and resume the given continuation. The Flow
 * methods use CoroutinesRoom.createFlow and query again when a table in THEME_TABLES changes. Each
 * query is a RoomSQLiteQuery, bound from index 1 and handed with this DAO to a callable object.
 * The four load methods share one pattern: bind the map's keys, read rows by fixed column index,
 * and put each entity back under its key.
 */
package app.buttoncall.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.android.call.color.commons.data.entities.AvatarEntity;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.RingtoneEntity;
import com.android.call.color.commons.data.entities.WallpaperEntity;
import com.android.call.color.commons.databases.ContactsDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;

import com.android.call.color.commons.data.entities.ThemeEntity;
import com.android.call.color.commons.data.model.ThemeDetail;

import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.util.RelationUtil;

import adapters.InsertionAdapter;

import androidx.collection.LongSparseArray;

import kotlin.coroutines.Continuation;

/**
 * Room-style data access. Each relationship loader fills a LongSparseArray with entities for the ids
 * already present as its keys.
 */
public final class ThemeEntityDao implements ThemeDao {
    /**
     * Shared by every query, transaction and flow in this DAO.
     */
    public final RoomDatabase database;
    /**
     * Used by insertAndGetId to insert a list of themes inside its transaction.
     */
    public final InsertionAdapter avatarInsertionAdapter;
    public final ThemeUpdateQuery themeRefresher;
    public final ThemeUpdateQuery themeUpdater;
    public final ThemeUpdateQuery themeRemover;
    public final ThemeUpdateQuery themeQuery;

    public ThemeEntityDao(ContactsDatabase database) {
        this.database = database;
        // The insertion adapter gets this DAO and the database; insertAndGetId relies on it for
        // themes.
        avatarInsertionAdapter = new InsertionAdapter(this, database, 11);
        new ThemeRowQuery(database, 0);
        new ThemeRowQuery(database, 1);
        // These four statement objects are built once here and kept for the DAO's lifetime.
        themeRefresher = new ThemeUpdateQuery(database, 0);
        themeUpdater = new ThemeUpdateQuery(database, 1);
        themeRemover = new ThemeUpdateQuery(database, 2);
        themeQuery = new ThemeUpdateQuery(database, 3);
    }

    /**
     * Precondition: the map's keys are the avatar ids wanted. Values for keys that match a row are
     * replaced by AvatarEntity objects, and keys with no row keep whatever value they had.
     */
    public final void loadAvatars(LongSparseArray map) {
        // With no keys there is nothing to look up, so no query runs.
        if (map.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters in one statement.
        // Above it, RelationUtil splits the keys and calls back through a ThemeEventHandler.
        if (map.size() > 999) {
            // Too many keys for a single query: load them in batches.
            RelationUtil.recursiveFetchLongSparseArray(map, false, new ThemeEventHandler(this, 3));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `avatar_id`,`name`,`image_url`,`image_thumb`,`type`,`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight` FROM `avatars` WHERE `avatar_id` IN (");
        int count = map.size();
        // Example: keys 4 and 9 turn the clause into IN (?,?), then bind 4 at index 1 and 9 at
        // index 2.
        StringUtil.appendPlaceholders(builder, count);
        // The argument count given to acquire must equal the number of placeholders, here one per
        // key.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        // SQLite parameter indexes start at 1, so argIndex runs one ahead of the map index.
        int argIndex = 1;
        for (int index = 0; index < map.size(); index++) {
            statement.bindLong(argIndex, map.keyAt(index));
            argIndex++;
        }
        // The query runs synchronously on the calling thread, outside any coroutine.
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int keyColumn = CursorUtil.getColumnIndex(cursor, "avatar_id");
            // Without the key column no row can be matched, so it returns at once; the finally
            // block still closes the cursor.
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // The key comes from the looked-up column, which here is the same avatar_id column
                // read again at index 0 below.
                long key = cursor.getLong(keyColumn);
                // Rows are kept only for ids the caller asked for.
                if (map.containsKey(key)) {
                    // Column indexes follow the SELECT list above, so adding, removing or
                    // reordering a column there means renumbering every read below.
                    long avatarId = cursor.getLong(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String imageUrl = cursor.isNull(2) ? null : cursor.getString(2);
                    String imageThumb = cursor.isNull(3) ? null : cursor.getString(3);
                    String type = cursor.isNull(4) ? null : cursor.getString(4);
                    String entityType = cursor.getString(5);
                    // Nullable integer columns become boxed values, so NULL stays distinguishable
                    // from 0.
                    Integer price = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                    Integer weight = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                    Integer version = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    // Flags are stored as integers; any nonzero value reads as true.
                    boolean isNew = cursor.getInt(9) != 0;
                    boolean downloaded = cursor.getInt(10) != 0;
                    boolean active = cursor.getInt(11) != 0;
                    // last_active_time stays null for a row that was never given one.
                    Long lastActiveTime = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                    boolean isReward = cursor.getInt(13) != 0;
                    boolean unlock = cursor.getInt(14) != 0;
                    CategoryEntity entity;
                    // The category is embedded in the same row. It is null only when all six
                    // category columns are null, and is built as soon as any one of them has a
                    // value.
                    if (cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)
                            && cursor.isNull(19) && cursor.isNull(20)) {
                        entity = null;
                    } else {
                        // category_id is read as a plain int even when only other category columns
                        // are set.
                        int categoryId = cursor.getInt(15);
                        String categoryName = cursor.isNull(16) ? null : cursor.getString(16);
                        String categoryDescription = cursor.isNull(17) ? null : cursor.getString(17);
                        String categoryImageUrl = cursor.isNull(18) ? null : cursor.getString(18);
                        String categoryImageThumb = cursor.isNull(19) ? null : cursor.getString(19);
                        Integer categoryWeight = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl,
                                categoryImageThumb, categoryWeight);
                    }
                    // put replaces the value stored under this key.
                    map.put(key, new AvatarEntity(avatarId, name, imageUrl, imageThumb, type, entityType, entity, price,
                            weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                }
            }
        } finally {
            // Closing in finally frees the cursor on every exit: the early return, a finished loop
            // or an exception while reading.
            cursor.close();
        }
    }

    /**
     * Same steps as loadAvatars, over button_calls keyed by btn_id.
     */
    public final void loadButtonCalls(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Batches go through ThemeEventHandler with 1; each loader passes its own number.
        if (map.size() > 999) {
            // Too many keys for a single query: load them in batches.
            RelationUtil.recursiveFetchLongSparseArray(map, false, new ThemeEventHandler(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `btn_id`,`name`,`accept_image_url`,`decline_image_url`,`anim_type`,`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight` FROM `button_calls` WHERE `btn_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        // As in loadAvatars, the placeholder count and the argument count must both equal the map
        // size.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (int index = 0; index < map.size(); index++) {
            statement.bindLong(argIndex, map.keyAt(index));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int keyColumn = CursorUtil.getColumnIndex(cursor, "btn_id");
            // Same early exit as loadAvatars when btn_id is missing from the result.
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyColumn);
                if (map.containsKey(key)) {
                    // The id is read as an int, whereas loadAvatars and loadWallpapers read theirs
                    // as a long.
                    int buttonId = cursor.getInt(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String acceptImageUrl = cursor.isNull(2) ? null : cursor.getString(2);
                    String declineImageUrl = cursor.isNull(3) ? null : cursor.getString(3);
                    String animType = cursor.isNull(4) ? null : cursor.getString(4);
                    String entityType = cursor.getString(5);
                    Integer price = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                    Integer weight = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                    Integer version = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    boolean isNew = cursor.getInt(9) != 0;
                    boolean downloaded = cursor.getInt(10) != 0;
                    boolean active = cursor.getInt(11) != 0;
                    Long lastActiveTime = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                    boolean isReward = cursor.getInt(13) != 0;
                    boolean unlock = cursor.getInt(14) != 0;
                    CategoryEntity entity;
                    // Category columns sit at 15 to 20 here, the same positions as in loadAvatars.
                    if (cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)
                            && cursor.isNull(19) && cursor.isNull(20)) {
                        entity = null;
                    } else {
                        int categoryId = cursor.getInt(15);
                        String categoryName = cursor.isNull(16) ? null : cursor.getString(16);
                        String categoryDescription = cursor.isNull(17) ? null : cursor.getString(17);
                        String categoryImageUrl = cursor.isNull(18) ? null : cursor.getString(18);
                        String categoryImageThumb = cursor.isNull(19) ? null : cursor.getString(19);
                        Integer categoryWeight = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl,
                                categoryImageThumb, categoryWeight);
                    }
                    // Two image URLs and an animation type take the place of the avatar's image
                    // and type columns.
                    map.put(key, new ButtonCallEntity(buttonId, name, acceptImageUrl, declineImageUrl, animType,
                            entityType, entity, price, weight, version, isNew, downloaded, active, lastActiveTime,
                            isReward, unlock));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same steps as loadAvatars, over ringtones keyed by ringtone_id.
     */
    public final void loadRingtones(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Too many keys for a single query: load them in batches.
            RelationUtil.recursiveFetchLongSparseArray(map, false, new ThemeEventHandler(this, 0));
            return;
        }
        // This SELECT has no type column, so from entity_type on, every index is one lower than in
        // the other loaders: entity_type is 4 and the category columns are 14 to 19.
        StringBuilder builder = new StringBuilder("SELECT `ringtone_id`,`name`,`sound_url`,`image_thumb`,`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight` FROM `ringtones` WHERE `ringtone_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (int index = 0; index < map.size(); index++) {
            statement.bindLong(argIndex, map.keyAt(index));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // ringtone_id is again both the matching key and column 0.
            int keyColumn = CursorUtil.getColumnIndex(cursor, "ringtone_id");
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyColumn);
                if (map.containsKey(key)) {
                    int ringtoneId = cursor.getInt(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String soundUrl = cursor.isNull(2) ? null : cursor.getString(2);
                    String imageThumb = cursor.isNull(3) ? null : cursor.getString(3);
                    String entityType = cursor.getString(4);
                    Integer price = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                    Integer weight = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                    Integer version = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                    boolean isNew = cursor.getInt(8) != 0;
                    boolean downloaded = cursor.getInt(9) != 0;
                    boolean active = cursor.getInt(10) != 0;
                    Long lastActiveTime = cursor.isNull(11) ? null : Long.valueOf(cursor.getLong(11));
                    boolean isReward = cursor.getInt(12) != 0;
                    boolean unlock = cursor.getInt(13) != 0;
                    CategoryEntity entity;
                    // The all-NULL check covers indexes 14 to 19, matching the shifted layout.
                    if (cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17)
                            && cursor.isNull(18) && cursor.isNull(19)) {
                        entity = null;
                    } else {
                        int categoryId = cursor.getInt(14);
                        String categoryName = cursor.isNull(15) ? null : cursor.getString(15);
                        String categoryDescription = cursor.isNull(16) ? null : cursor.getString(16);
                        String categoryImageUrl = cursor.isNull(17) ? null : cursor.getString(17);
                        String categoryImageThumb = cursor.isNull(18) ? null : cursor.getString(18);
                        Integer categoryWeight = cursor.isNull(19) ? null : Integer.valueOf(cursor.getInt(19));
                        entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl,
                                categoryImageThumb, categoryWeight);
                    }
                    // The argument order here puts the category before the entity type, unlike the
                    // other three entities.
                    map.put(key, new RingtoneEntity(ringtoneId, name, soundUrl, imageThumb, entity, entityType, price,
                            weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same steps and column layout as loadAvatars, over wallpapers keyed by wallpaper_id.
     */
    public final void loadWallpapers(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Too many keys for a single query: load them in batches.
            RelationUtil.recursiveFetchLongSparseArray(map, false, new ThemeEventHandler(this, 2));
            return;
        }
        // Same twenty-one columns as the avatars query, with wallpaper_id first.
        StringBuilder builder = new StringBuilder("SELECT `wallpaper_id`,`name`,`image_url`,`image_thumb`,`type`,`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight` FROM `wallpapers` WHERE `wallpaper_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (int index = 0; index < map.size(); index++) {
            statement.bindLong(argIndex, map.keyAt(index));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Rows are matched on wallpaper_id; ids with no row keep their previous map value.
            int keyColumn = CursorUtil.getColumnIndex(cursor, "wallpaper_id");
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyColumn);
                if (map.containsKey(key)) {
                    // Read as a long, like the avatar id.
                    long wallpaperId = cursor.getLong(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String imageUrl = cursor.isNull(2) ? null : cursor.getString(2);
                    String imageThumb = cursor.isNull(3) ? null : cursor.getString(3);
                    String type = cursor.isNull(4) ? null : cursor.getString(4);
                    String entityType = cursor.getString(5);
                    Integer price = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                    Integer weight = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                    Integer version = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    boolean isNew = cursor.getInt(9) != 0;
                    boolean downloaded = cursor.getInt(10) != 0;
                    boolean active = cursor.getInt(11) != 0;
                    Long lastActiveTime = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                    boolean isReward = cursor.getInt(13) != 0;
                    boolean unlock = cursor.getInt(14) != 0;
                    CategoryEntity entity;
                    // Example: if only category_name has a value, a CategoryEntity is built with a
                    // null description, image URL, thumb and weight.
                    if (cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)
                            && cursor.isNull(19) && cursor.isNull(20)) {
                        entity = null;
                    } else {
                        int categoryId = cursor.getInt(15);
                        String categoryName = cursor.isNull(16) ? null : cursor.getString(16);
                        String categoryDescription = cursor.isNull(17) ? null : cursor.getString(17);
                        String categoryImageUrl = cursor.isNull(18) ? null : cursor.getString(18);
                        String categoryImageThumb = cursor.isNull(19) ? null : cursor.getString(19);
                        Integer categoryWeight = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        entity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl,
                                categoryImageThumb, categoryWeight);
                    }
                    map.put(key, new WallpaperEntity(wallpaperId, name, imageUrl, imageThumb, type, entityType, entity,
                            price, weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object getThemeById(long themeId, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE theme_id = ?", 1);
        statement.bindLong(1, themeId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        ItemFakeCallBinding callable = new ItemFakeCallBinding(this, statement, 6);
        // The true argument runs the read inside a transaction, and the cancellation signal lets a
        // cancelled coroutine stop the query.
        return androidx.room.CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    /** The theme with this id as it changes, null while there is none (getThemeById's query). */
    @Override
    public final Flow getThemeByIdFlow(long themeId) {
        // Same query text and binding as getThemeById; only the delivery differs.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE theme_id = ?", 1);
        statement.bindLong(1, themeId);
        // Unlike getThemeById it takes no continuation: the returned Flow runs the query when
        // collected.
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 7));
    }

    /**
     * Tables read by the theme queries. A write to any of them re-runs the flows below.
     */
    private static final String[] THEME_TABLES = new String[]{"wallpapers", "ringtones", "button_calls", "avatars", "themes"};

    /**
     * The active theme, or null when none is active. If several rows are flagged, the most
     * recently activated one wins.
     */
    @Override
    public final Object getActiveTheme(Continuation continuation) {
        // Example: two active rows with last_active_time 100 and 200 give the row with 200; a row
        // with a NULL time sorts after both in SQLite's descending order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE active = 1 ORDER BY last_active_time DESC LIMIT 1", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        ItemFakeCallBinding callable = new ItemFakeCallBinding(this, statement, 8);
        // Passes false, so unlike getThemeById this read does not open a transaction.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** The active theme as it changes (getActiveTheme's query), null while none is active. */
    @Override
    public final Flow getActiveThemeFlow() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE active = 1 ORDER BY last_active_time DESC LIMIT 1", 0);
        // The flow variant runs inside a transaction even though getActiveTheme does not.
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 5));
    }

    /**
     * Themes recently used, newest first. Only themes that were ever activated have a
     * last_active_time.
     */
    @Override
    public final Flow getRecentThemes() {
        // Filtering out NULL keeps never-used themes off this list; ordering alone would only push
        // them last.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE last_active_time IS NOT NULL ORDER BY last_active_time DESC", 0);
        // inTransaction is true for every flow in this DAO, so each re-query reads one consistent
        // snapshot of the observed tables.
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 1));
    }

    /**
     * Downloaded themes of the two given entity types, most recently downloaded first.
     */
    @Override
    public final Flow getDownloadedThemes(String firstType, String secondType) {
        // Both types are required arguments; passing the same string twice restricts the list to
        // one type. Rows are ordered by updated_time, not last_active_time.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE downloaded = 1 AND entity_type IN (?, ?) ORDER BY updated_time DESC", 2);
        statement.bindString(1, firstType);
        statement.bindString(2, secondType);
        // Example: ("A", "B") binds A at 1 and B at 2; a downloaded row of type C never appears.
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 2));
    }

    /**
     * Themes of one entity type (the user's own ones), most recently used first.
     */
    @Override
    public final Flow getCustomThemes(String entityType) {
        // There is no NULL filter here: themes never activated stay in the list, and SQLite's
        // descending order places their NULL times last.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE entity_type = ? ORDER BY last_active_time DESC", 1);
        // Example: getCustomThemes("X") lists every X theme, used ones first by time, then those
        // never used.
        statement.bindString(1, entityType);
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 3));
    }

    /**
     * Catalog and bundled themes, in catalog weight order.
     */
    @Override
    public final Flow getFixAndLocalThemes(String firstType, String secondType) {
        // theme_id breaks ties, so themes of equal weight keep a stable order; for example,
        // weights 1, 1, 0 on ids 7, 3, 5 come out as 5, 3, 7.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE entity_type IN (?, ?) ORDER BY weight ASC, theme_id ASC", 2);
        statement.bindString(1, firstType);
        statement.bindString(2, secondType);
        return CoroutinesRoom.createFlow(database, true, THEME_TABLES, new ItemFakeCallBinding(this, statement, 4));
    }

    /**
     * Themes of the given entity type that need no reward to use.
     */
    @Override
    public final Object getNonRewardThemes(String entityType, Continuation continuation) {
        // is_reward = 0 excludes every nonzero flag; the same weight-then-id order as in
        // getFixAndLocalThemes applies.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM themes WHERE is_reward = 0 AND entity_type = ? ORDER BY weight ASC, theme_id ASC", 1);
        statement.bindString(1, entityType);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // Runs in a transaction with a cancellation signal, like getThemeById.
        return CoroutinesRoom.execute(database, true, signal, new ItemFakeCallBinding(this, statement, 11), continuation);
    }

    /**
     * The stored themes among the given ids; ids with no row are left out.
     */
    @Override
    public final Object getThemesByIds(List<Integer> themeIds, Continuation<? super List<ThemeDetail>> continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM themes WHERE theme_id IN (");
        int count = themeIds.size();
        // There is one placeholder per list element, duplicates included, so the query's argument
        // count always equals the list size.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (Integer themeId : themeIds) {
            // A null id is bound as SQL NULL, which IN never matches, so it drops out. Example:
            // ids 3, null, 7 bind 3, NULL and 7 and can return at most two rows.
            if (themeId == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, themeId.longValue());
            }
            argIndex++;
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, signal, new ItemFakeCallBinding(this, statement, 12), continuation);
    }

    /**
     * Inserts or replaces each theme in one transaction and returns their row ids in list order.
     */
    @Override
    public final Object insertAndGetId(final List<ThemeEntity> themes, Continuation<? super List<Long>> continuation) {
        Callable<List<Long>> callable = () -> {
            // All inserts share one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every one of them back.
            database.beginTransaction();
            try {
                List<Long> ids = avatarInsertionAdapter.insertAndReturnIdsList(themes);
                // This must come after the last insert and before endTransaction, or the batch is
                // not committed.
                database.setTransactionSuccessful();
                return ids;
            } finally {
                database.endTransaction();
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /** Inserts or replaces one theme and returns its row id. */
    @Override
    public final Object insertTheme(ThemeEntity theme, Continuation continuation) {
        // ThemeWriteCallable with 0 here and with 1 in executeWrite is one class; the number is
        // all that separates the two writes.
        return CoroutinesRoom.execute(database, true, new ThemeWriteCallable(this, theme, 0), continuation);
    }

    /** Inserts or replaces one theme. */
    @Override
    public final Object executeWrite(ThemeEntity theme, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new ThemeWriteCallable(this, theme, 1), continuation);
    }

    /** Marks the theme downloaded as of time; returns the number of rows changed. */
    @Override
    public final Object updateDownloadTime(long time, long themeId, Continuation continuation) {
        // time comes before themeId in both this signature and the task's constructor; both are
        // longs, so swapping them would touch the wrong row.
        return CoroutinesRoom.execute(database, true, new ThemeCountQuery(this, time, themeId), continuation);
    }

    /** Makes the given theme the only active one. */
    @Override
    public final Object clearActive(long themeId, Continuation continuation) {
        // clearActive and unlockTheme share ThemeStatementTask, told apart by 0 and 1.
        return CoroutinesRoom.execute(database, true, new ThemeStatementTask(this, themeId, 0), continuation);
    }

    /** Stamps the theme's last_active_time. */
    @Override
    public final Object updateActiveTime(long time, long themeId, Continuation continuation) {
        // Same time-then-themeId argument order as updateDownloadTime.
        return CoroutinesRoom.execute(database, true, new ThemeUpdateTask(this, time, themeId), continuation);
    }

    /** Unlocks the theme for good. */
    @Override
    public final Object unlockTheme(long themeId, Continuation continuation) {
        // As with every write in this DAO, the second argument true runs the work inside a Room
        // transaction.
        return CoroutinesRoom.execute(database, true, new ThemeStatementTask(this, themeId, 1), continuation);
    }
}
