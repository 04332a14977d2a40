/*
 * Runs a prepared Room query and turns every row into a WallpaperEntity, attaching a
 * CategoryEntity built from the category_* columns, and returns the rows as a list. As a Callable
 * it can be handed to an executor; call() always ends in queryWallpapers, which switches on _ref
 * again. All three branches map rows the same way and differ only in who releases the
 * RoomSQLiteQuery. Branches 0 and 1 leave it open so the same object can run again and free it in
 * finalize, while any other value frees it right after the first run.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.WallpaperEntity;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WallpaperQueryCall implements Callable {
    /**
     * The query passed to DBUtil.query on each run; this object releases it, either in finalize or
     * after one run, depending on _ref.
     */
    public final RoomSQLiteQuery _statement;
    /**
     * Only its database field is used, as the target of every query.
     */
    public final WallpaperDaoImpl wallpaperDao;
    /**
     * Selects the release policy: 0 and 1 keep the statement across runs, and any other value
     * frees it after the first run.
     */
    public final int _ref;

    /**
     * Stores the three references without touching the database; no query runs until call() is
     * invoked.
     */
    public WallpaperQueryCall(WallpaperDaoImpl wallpaperDaoImpl, RoomSQLiteQuery roomStatement, int ref) {
        this._ref = ref;
        this.wallpaperDao = wallpaperDaoImpl;
        this._statement = roomStatement;
    }

    /**
     * Each branch forwards to queryWallpapers, which reads _ref itself. The result is a list of
     * WallpaperEntity in cursor order, or an exception if a column is missing.
     */
    @Override
    public final Object call() {
        switch (this._ref) {
            case 0:
                return this.queryWallpapers();
            case 1:
                return this.queryWallpapers();
            default:
                return this.queryWallpapers();
        }
    }

    /**
     * Ties statement release to garbage collection for branches 0 and 1, since those branches
     * never release it in queryWallpapers. The default branch already released it after its run,
     * so here it only defers to the inherited finalize.
     */
    @Override
    public final void finalize() throws Throwable {
        // Cases 0 and 1 keep their statement between runs and release it here.
        switch (this._ref) {
            case 0:
                // No super.finalize call on this path; the class extends Object directly, whose
                // finalize does nothing, so skipping it changes no behavior.
                this._statement.release();
                return;
            case 1:
                this._statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Opens a cursor, resolves the 21 column indexes once, then builds one entity per row. The
     * cursor is closed in finally whether the mapping returns or throws.
     */
    public final ArrayList<Object> queryWallpapers() {
        switch (this._ref) {
            case 0: {
                // Passing false asks Room to return the database cursor as is instead of copying
                // it into memory first.
                Cursor cursor = DBUtil.query(this.wallpaperDao.database, this._statement, false);
                try {
                    // getColumnIndexOrThrow fails fast if the result set lacks a column, so the
                    // query behind _statement must select every column listed here, including all
                    // six category_* columns.
                    int wallpaperIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int imageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_thumb");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                    int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                    int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int lastActiveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_active_time");
                    int isRewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_reward");
                    int unlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int categoryDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_description");
                    int categoryImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_url");
                    int categoryImageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_thumb");
                    int categoryWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_weight");
                    // Presizes the list to the row count so adding rows never grows the backing
                    // array; an empty result gives an empty list, never null.
                    ArrayList<Object> arrayList = new ArrayList<Object>(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0, and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        CategoryEntity categoryEntity;
                        // wallpaper_id is read as a primitive long with no null check, so every
                        // row is expected to carry one.
                        long wallpaperId = cursor.getLong(wallpaperIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String imageThumb = cursor.isNull(imageThumbIndex) ? null : cursor.getString(imageThumbIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        // entity_type is the one text column read without an isNull check, unlike
                        // name, image_url, image_thumb and type.
                        String entityType = cursor.getString(entityTypeIndex);
                        // Nullable integer columns keep SQL NULL as a Java null instead of
                        // collapsing it to 0, so a missing price stays distinct from a price of 0.
                        Integer price = cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex));
                        Integer weight = cursor.isNull(weightIndex) ? null : Integer.valueOf(cursor.getInt(weightIndex));
                        Integer version = cursor.isNull(versionIndex) ? null : Integer.valueOf(cursor.getInt(versionIndex));
                        // Flag columns are stored as integers, and any nonzero value counts as
                        // true: 1 gives true, 0 gives false, and 2 would also give true.
                        boolean isNew = cursor.getInt(isNewIndex) != 0;
                        boolean downloaded = cursor.getInt(downloadedIndex) != 0;
                        boolean active = cursor.getInt(activeIndex) != 0;
                        // last_active_time is a nullable Long, so an unset time stays null rather
                        // than becoming 0.
                        Long lastActiveTime = cursor.isNull(lastActiveTimeIndex) ? null : Long.valueOf(cursor.getLong(lastActiveTimeIndex));
                        boolean isReward = cursor.getInt(isRewardIndex) != 0;
                        boolean unlock = cursor.getInt(unlockIndex) != 0;
                        // The category is dropped only when all six category_* columns are NULL.
                        // If even one is set, for example category_name alone, a CategoryEntity is
                        // still built with the other fields left null.
                        if (cursor.isNull(categoryIdIndex) && cursor.isNull(categoryNameIndex) && cursor.isNull(categoryDescriptionIndex) && cursor.isNull(categoryImageUrlIndex) && cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)) {
                            categoryEntity = null;
                        } else {
                            // category_id is read as an int with no isNull check, even though the
                            // row reached this branch only because some category column was
                            // non-NULL.
                            int categoryId = cursor.getInt(categoryIdIndex);
                            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                            String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                            String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                            String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                            Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                            // The argument order must match CategoryEntity's parameter order; the
                            // compiler catches a type mismatch but not two swapped String
                            // arguments such as name and description.
                            categoryEntity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                        }
                        // The category is passed seventh, between entityType and price, so the
                        // argument order differs from the column order; keep it in step with
                        // WallpaperEntity's constructor when adding a column.
                        arrayList.add(new WallpaperEntity(wallpaperId, name, imageUrl, imageThumb, type, entityType, categoryEntity, price, weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed before the list reaches the caller, while the statement stays open
                    // for the next run.
                    return arrayList;
                }
                finally {
                    cursor.close();
                }
            }
            // Matches branch 0 line for line, including leaving the statement open for finalize; a
            // change to the mapping has to be made in all three branches.
            case 1: {
                Cursor cursor = DBUtil.query(this.wallpaperDao.database, this._statement, false);
                try {
                    int wallpaperIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int imageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_thumb");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                    int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                    int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int lastActiveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_active_time");
                    int isRewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_reward");
                    int unlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int categoryDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_description");
                    int categoryImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_url");
                    int categoryImageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_thumb");
                    int categoryWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_weight");
                    ArrayList<Object> arrayList = new ArrayList<Object>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CategoryEntity categoryEntity;
                        long wallpaperId = cursor.getLong(wallpaperIdIndex);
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
                        Long lastActiveTime = cursor.isNull(lastActiveTimeIndex) ? null : Long.valueOf(cursor.getLong(lastActiveTimeIndex));
                        boolean isReward = cursor.getInt(isRewardIndex) != 0;
                        boolean unlock = cursor.getInt(unlockIndex) != 0;
                        // Same rule as branch 0: the category is null only when every category_*
                        // column is NULL.
                        if (cursor.isNull(categoryIdIndex) && cursor.isNull(categoryNameIndex) && cursor.isNull(categoryDescriptionIndex) && cursor.isNull(categoryImageUrlIndex) && cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)) {
                            categoryEntity = null;
                        } else {
                            int categoryId = cursor.getInt(categoryIdIndex);
                            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                            String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                            String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                            String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                            Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                            categoryEntity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                        }
                        // As in branch 0, the category sits between entityType and price in the
                        // constructor call.
                        arrayList.add(new WallpaperEntity(wallpaperId, name, imageUrl, imageThumb, type, entityType, categoryEntity, price, weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                    }
                    return arrayList;
                }
                finally {
                    cursor.close();
                }
            }
            // Any other _ref value maps rows the same way but treats the statement as single use.
            default: {
                // A second run of this branch would pass a statement that the previous run's
                // finally block already released, so each instance in this mode serves one call.
                Cursor cursor = DBUtil.query(this.wallpaperDao.database, this._statement, false);
                try {
                    int wallpaperIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int imageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_thumb");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                    int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
                    int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int lastActiveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_active_time");
                    int isRewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_reward");
                    int unlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlock");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int categoryDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_description");
                    int categoryImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_url");
                    int categoryImageThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_image_thumb");
                    int categoryWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_weight");
                    ArrayList<Object> arrayList = new ArrayList<Object>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CategoryEntity categoryEntity;
                        long wallpaperId = cursor.getLong(wallpaperIdIndex);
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
                        Long lastActiveTime = cursor.isNull(lastActiveTimeIndex) ? null : Long.valueOf(cursor.getLong(lastActiveTimeIndex));
                        boolean isReward = cursor.getInt(isRewardIndex) != 0;
                        boolean unlock = cursor.getInt(unlockIndex) != 0;
                        if (cursor.isNull(categoryIdIndex) && cursor.isNull(categoryNameIndex) && cursor.isNull(categoryDescriptionIndex) && cursor.isNull(categoryImageUrlIndex) && cursor.isNull(categoryImageThumbIndex) && cursor.isNull(categoryWeightIndex)) {
                            categoryEntity = null;
                        } else {
                            int categoryId = cursor.getInt(categoryIdIndex);
                            String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                            String categoryDescription = cursor.isNull(categoryDescriptionIndex) ? null : cursor.getString(categoryDescriptionIndex);
                            String categoryImageUrl = cursor.isNull(categoryImageUrlIndex) ? null : cursor.getString(categoryImageUrlIndex);
                            String categoryImageThumb = cursor.isNull(categoryImageThumbIndex) ? null : cursor.getString(categoryImageThumbIndex);
                            Integer categoryWeight = cursor.isNull(categoryWeightIndex) ? null : Integer.valueOf(cursor.getInt(categoryWeightIndex));
                            categoryEntity = new CategoryEntity(categoryId, categoryName, categoryDescription, categoryImageUrl, categoryImageThumb, categoryWeight);
                        }
                        arrayList.add(new WallpaperEntity(wallpaperId, name, imageUrl, imageThumb, type, entityType, categoryEntity, price, weight, version, isNew, downloaded, active, lastActiveTime, isReward, unlock));
                    }
                    return arrayList;
                }
                finally {
                    // The cursor is closed first, the reverse of the order in which they were
                    // opened: query, then cursor.
                    cursor.close();
                    // release hands the RoomSQLiteQuery back to Room, so nothing here may touch it
                    // afterward; for this reason the default finalize branch leaves it alone.
                    this._statement.release();
                }
            }
        }
    }
}
