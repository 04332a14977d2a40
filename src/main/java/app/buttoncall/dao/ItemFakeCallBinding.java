/*
 * Runs one prepared Room query over theme rows and turns each cursor row into theme objects, with
 * the variant fixed by the switching code passed to the constructor. call() sends codes 5 to 8 to
 * loadSingleTheme and every other code to loadThemeList, and each of those switches again to pick
 * a loader. Every loader except the code 0 branch reads the cursor twice: a first pass gathers
 * wallpaper, ringtone, button and avatar ids into four LongSparseArray maps, the dao's four load
 * methods are called with those maps, and a second pass builds ThemeDetail objects that pair each
 * ThemeEntity with the entities stored in the maps under its ids. The code 0 branch builds bare
 * ThemeEntity objects with no lookup and no transaction. The statement is released either in the
 * chosen loader's finally block or in finalize, depending on the code.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import com.android.call.color.commons.data.entities.AvatarEntity;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.RingtoneEntity;
import com.android.call.color.commons.data.entities.ThemeEntity;
import com.android.call.color.commons.data.entities.WallpaperEntity;
import com.android.call.color.commons.data.model.ThemeDetail;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() returns Object, and its real type depends on the
 * code. Code 0 gives an ArrayList of ThemeEntity. The other list codes give an ArrayList of
 * ThemeDetail. Codes 5 to 8 give a single ThemeDetail, or null when the query has no rows. A
 * caller must cast the result to match the code it passed in.
 */
public final class ItemFakeCallBinding implements Callable {
  /**
   * Supplies the RoomDatabase used by every loader. It also supplies loadWallpapers,
   * loadRingtones, loadButtonCalls and loadAvatars, which the two-pass loaders call with their id
   * maps between the first and second cursor pass.
   */
  public final ThemeEntityDao dao;

  /**
   * Prepared query shared by every path. Its result must expose all 25 column names looked up
   * below, since a missing one makes getColumnIndexOrThrow throw. It is released in the loader's
   * own finally block for codes 0, 6, 8, 11 and any code that reaches a default branch. For codes
   * 1, 2, 3, 4, 5, 7, 9 and 10 it is released in finalize instead.
   */
  public final RoomSQLiteQuery statement;

  // Selects which query variant this callable runs.
  public final int switching;

  /**
   * Stores the three values without any checks, so a null dao or statement only surfaces once
   * call() runs. The code given here also decides whether finalize releases the statement, so it
   * must be one whose loader and finalize agree on who releases.
   */
  public ItemFakeCallBinding(ThemeEntityDao dao, RoomSQLiteQuery statement, int switching) {
    this.switching = switching;
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Picks the single-row loader. Codes 5 and 7 use the transactional loader that leaves the
   * statement to finalize. Code 6 uses the transactional loader that releases the statement
   * itself. Any other code, including 8, uses the loader that opens no transaction. Each one
   * builds at most the first row into a ThemeDetail and returns null when the result is empty.
   */
  public ThemeDetail loadSingleTheme() {
    switch (switching) {
      case 5:
        return loadFirstThemeTransactional();
      case 6:
        return loadFirstThemeTransactionalAlt();
      case 7:
        return loadFirstThemeTransactional();
      // Code 8 arrives here from call(). Codes outside 5 to 8 reach this branch only when
      // loadSingleTheme is called directly rather than through call().
      default:
        return loadFirstThemeDirect();
    }
  }

  /**
   * Dispatches the list variants. The code 0 branch builds bare ThemeEntity objects. Every other
   * branch builds ThemeDetail objects with their related entities attached. Code 1 and the methods
   * for codes 2, 3, 4, 9 and 10 run the same transactional body and leave the statement to
   * finalize. Code 11 and the default run that body too, but release the statement in their own
   * finally block. Because call() sends 5 to 8 elsewhere, the default here serves 12 and above,
   * and negative codes.
   */
  public ArrayList loadThemeList() {
    switch (switching) {
      // This is the only path whose items are ThemeEntity rather than ThemeDetail, and the only
      // one with no id pass. The list therefore carries no wallpaper, ringtone, button or avatar
      // objects, only the ids stored on each entity.
      case 0:
        {
          // No transaction is opened for code 0, and false is passed as the last DBUtil.query
          // argument, where every other path passes true. The cursor and the statement are both
          // released in the finally block below, which is why finalize leaves code 0 out.
          Cursor query = DBUtil.query(dao.database, statement, false);
          try {
            // Each index is resolved by name once, before any row is read. If a name is missing
            // from the result the lookup throws, and the finally block still closes the cursor and
            // releases the statement.
            int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
            int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
            int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
            int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
            int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
            int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
            int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
            int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
            int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
            int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
            int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
            int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
            int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
            int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
            int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
            int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
            int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
            int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
            int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
            int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
            // Presized to the row count, so a result of 4 rows gives a list with capacity 4 that
            // ends with 4 items. An empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
              // theme_id, avatar_id and wallpaper_id are read as long. button_id and ringtone_id
              // just below are read as int, matching the parameter types the ThemeEntity
              // constructor takes in those positions.
              long j = query.getLong(indexColumn);
              String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
              String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
              long j2 = query.getLong(indexColumn4);
              long j3 = query.getLong(indexColumn5);
              int i = query.getInt(indexColumn6);
              int i2 = query.getInt(indexColumn7);
              String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
              // Read with getString directly, without the isNull guard the other text columns get.
              String string4 = query.getString(indexColumn9);
              // Nullable integer columns are boxed so that SQL NULL stays distinct from zero. For
              // example, a NULL price gives null, while a stored price of 0 gives Integer 0.
              Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
              Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
              Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
              // Starts null and stays null unless at least one of the six category columns holds a
              // value.
              CategoryEntity categoryEntity = null;
              boolean z2;
              // Flag columns are stored as integers: any nonzero value, such as 1 or 2, becomes
              // true, and 0 becomes false. The same test is used for downloaded, active, is_reward
              // and unlock below.
              if (query.getInt(indexColumn13) != 0) {
                z2 = true;
              } else {
                z2 = false;
              }
              boolean z3;
              if (query.getInt(indexColumn14) != 0) {
                z3 = true;
              } else {
                z3 = false;
              }
              boolean z4;
              if (query.getInt(indexColumn15) != 0) {
                z4 = true;
              } else {
                z4 = false;
              }
              // Both timestamps are boxed as Long so that a NULL column reaches the entity as null
              // instead of as 0.
              Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
              Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
              boolean z5;
              if (query.getInt(indexColumn18) != 0) {
                z5 = true;
              } else {
                z5 = false;
              }
              boolean z6;
              if (query.getInt(indexColumn19) != 0) {
                z6 = true;
              } else {
                z6 = false;
              }
              // A category is built when any one of the six category columns is non-null. For
              // example, a row with only category_name set still yields a CategoryEntity: its
              // other text fields and its weight are null, and its id is whatever getInt returns
              // for category_id.
              if (!query.isNull(indexColumn20) || !query.isNull(indexColumn21) || !query.isNull(indexColumn22) || !query.isNull(indexColumn23) || !query.isNull(indexColumn24) || !query.isNull(indexColumn25)) {
                categoryEntity = new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)));
              }
              // Argument order must match the ThemeEntity constructor. The category sits between
              // entity_type and price, and the two timestamps sit between the first three flags
              // and the last two.
              arrayList.add(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, categoryEntity, valueOf, valueOf2, valueOf3, z2, z3, z4, valueOf4, valueOf5, z5, z6));
            }
            // Returned from inside try, so the finally block closes the cursor and releases the
            // statement before the caller receives the list.
            return arrayList;
          } finally {
            // Runs whether the loop finishes or something above throws, so the cursor is closed
            // and the statement released on every exit from this branch.
            query.close();
            statement.release();
          }
        }
      case 1:
        {
          // Code 1 inlines the same two-pass transactional loading that loadThemeListTransactional
          // performs. Its finally blocks close the cursor and end the transaction but leave the
          // statement unreleased, and finalize releases it for this code.
          ThemeEntityDao themeEntityDao = dao;
          RoomDatabase roomDatabase = themeEntityDao.database;
          // The transaction is opened before the query. As a result the query, the id pass, the
          // four dao loads and the row pass all run inside it, and endTransaction in the outer
          // finally closes it on every exit.
          roomDatabase.beginTransaction();
          try {
            // Opened after beginTransaction, with true as the last argument, unlike the code 0
            // branch.
            Cursor query2 = DBUtil.query(roomDatabase, statement, true);
            try {
              // All 25 positions are resolved before either pass starts, so a result missing any
              // of these names throws before any id is gathered or any dao load runs.
              int indexColumn26 = CursorUtil.getColumnIndexOrThrow(query2, "theme_id");
              int indexColumn27 = CursorUtil.getColumnIndexOrThrow(query2, "name");
              int indexColumn28 = CursorUtil.getColumnIndexOrThrow(query2, "image_thumb");
              int indexColumn29 = CursorUtil.getColumnIndexOrThrow(query2, "avatar_id");
              int indexColumn30 = CursorUtil.getColumnIndexOrThrow(query2, "wallpaper_id");
              int indexColumn31 = CursorUtil.getColumnIndexOrThrow(query2, "button_id");
              int indexColumn32 = CursorUtil.getColumnIndexOrThrow(query2, "ringtone_id");
              int indexColumn33 = CursorUtil.getColumnIndexOrThrow(query2, "type");
              int indexColumn34 = CursorUtil.getColumnIndexOrThrow(query2, "entity_type");
              int indexColumn35 = CursorUtil.getColumnIndexOrThrow(query2, "price");
              int indexColumn36 = CursorUtil.getColumnIndexOrThrow(query2, "weight");
              int indexColumn37 = CursorUtil.getColumnIndexOrThrow(query2, "version");
              int indexColumn38 = CursorUtil.getColumnIndexOrThrow(query2, "is_new");
              int indexColumn39 = CursorUtil.getColumnIndexOrThrow(query2, "downloaded");
              int indexColumn40 = CursorUtil.getColumnIndexOrThrow(query2, "active");
              int indexColumn41 = CursorUtil.getColumnIndexOrThrow(query2, "last_active_time");
              int indexColumn42 = CursorUtil.getColumnIndexOrThrow(query2, "updated_time");
              int indexColumn43 = CursorUtil.getColumnIndexOrThrow(query2, "is_reward");
              int indexColumn44 = CursorUtil.getColumnIndexOrThrow(query2, "unlock");
              int indexColumn45 = CursorUtil.getColumnIndexOrThrow(query2, "category_id");
              int indexColumn46 = CursorUtil.getColumnIndexOrThrow(query2, "category_name");
              int indexColumn47 = CursorUtil.getColumnIndexOrThrow(query2, "category_description");
              int indexColumn48 = CursorUtil.getColumnIndexOrThrow(query2, "category_image_url");
              int indexColumn49 = CursorUtil.getColumnIndexOrThrow(query2, "category_image_thumb");
              int indexColumn50 = CursorUtil.getColumnIndexOrThrow(query2, "category_weight");
              // One map per related type, keyed by id: wallpapers, ringtones, buttons and avatars
              // in that order. They start empty and receive keys with null values in the first
              // pass.
              LongSparseArray longValueMap = new LongSparseArray();
              LongSparseArray longValueMap2 = new LongSparseArray();
              LongSparseArray longValueMap3 = new LongSparseArray();
              LongSparseArray longValueMap4 = new LongSparseArray();
              // First pass: records every id referenced by any row. Putting a key that is already
              // present just overwrites it, so each map ends with one key per distinct id. For
              // example, three themes that share wallpaper 7 add the single key 7.
              while (query2.moveToNext()) {
                longValueMap.put(query2.getLong(indexColumn30), null);
                longValueMap2.put(query2.getLong(indexColumn32), null);
                longValueMap3.put(query2.getLong(indexColumn31), null);
                longValueMap4.put(query2.getLong(indexColumn29), null);
              }
              // Rewinds to before the first row, so the second loop's first moveToNext lands on
              // row 0. Without this step the cursor would still sit past the last row, and the
              // second loop would add nothing.
              query2.moveToPosition(-1);
              // The maps go to the dao holding null values. The second pass reads the same maps
              // back and casts their values to entity types, so it relies on these calls to store
              // an entity under each key. A key left without one reads back as null.
              themeEntityDao.loadWallpapers(longValueMap);
              themeEntityDao.loadRingtones(longValueMap2);
              themeEntityDao.loadButtonCalls(longValueMap3);
              themeEntityDao.loadAvatars(longValueMap4);
              // Sized to the row count, which equals the number of ThemeDetail objects the loop
              // below adds.
              ArrayList arrayList2 = new ArrayList(query2.getCount());
              while (query2.moveToNext()) {
                long j4 = query2.getLong(indexColumn26);
                String string5 = query2.isNull(indexColumn27) ? null : query2.getString(indexColumn27);
                String string6 = query2.isNull(indexColumn28) ? null : query2.getString(indexColumn28);
                // avatar_id and wallpaper_id are read as long, both for the entity and as lookup
                // keys. button_id and ringtone_id are read with getInt for the entity but with
                // getLong when used as map keys for the lookups in the constructor call below.
                long j5 = query2.getLong(indexColumn29);
                long j6 = query2.getLong(indexColumn30);
                int i15 = query2.getInt(indexColumn31);
                int i16 = query2.getInt(indexColumn32);
                String string7 = query2.isNull(indexColumn33) ? null : query2.getString(indexColumn33);
                String string8 = query2.getString(indexColumn34);
                Integer valueOf6 = query2.isNull(indexColumn35) ? null : Integer.valueOf(query2.getInt(indexColumn35));
                Integer valueOf7 = query2.isNull(indexColumn36) ? null : Integer.valueOf(query2.getInt(indexColumn36));
                Integer valueOf8 = query2.isNull(indexColumn37) ? null : Integer.valueOf(query2.getInt(indexColumn37));
                // Stored integers become booleans by comparison with zero, so 1 becomes true and 0
                // becomes false.
                boolean z7 = query2.getInt(indexColumn38) != 0;
                boolean z8 = query2.getInt(indexColumn39) != 0;
                boolean z9 = query2.getInt(indexColumn40) != 0;
                Long valueOf9 = query2.isNull(indexColumn41) ? null : Long.valueOf(query2.getLong(indexColumn41));
                Long valueOf10 = query2.isNull(indexColumn42) ? null : Long.valueOf(query2.getLong(indexColumn42));
                boolean z10 = query2.getInt(indexColumn43) != 0;
                boolean z11 = query2.getInt(indexColumn44) != 0;
                // Each related entity is looked up by the same column it was keyed by in the first
                // pass. For example, a theme whose wallpaper_id is 7 gets whatever the wallpaper
                // map holds for key 7, or null if the key has no entity. The inline category test
                // is the inverse of the one in the code 0 branch: the category is null only when
                // all six category columns are NULL.
                arrayList2.add(new ThemeDetail(new ThemeEntity(j4, string5, string6, j5, j6, i15, i16, string7, string8, ((query2.isNull(indexColumn45) && query2.isNull(indexColumn46) && query2.isNull(indexColumn47) && query2.isNull(indexColumn48) && query2.isNull(indexColumn49) && query2.isNull(indexColumn50)) ? null : new CategoryEntity(query2.getInt(indexColumn45), query2.isNull(indexColumn46) ? null : query2.getString(indexColumn46), query2.isNull(indexColumn47) ? null : query2.getString(indexColumn47), query2.isNull(indexColumn48) ? null : query2.getString(indexColumn48), query2.isNull(indexColumn49) ? null : query2.getString(indexColumn49), query2.isNull(indexColumn50) ? null : Integer.valueOf(query2.getInt(indexColumn50)))), valueOf6, valueOf7, valueOf8, z7, z8, z9, valueOf9, valueOf10, z10, z11), (WallpaperEntity) longValueMap.get(query2.getLong(indexColumn30), null), (RingtoneEntity) longValueMap2.get(query2.getLong(indexColumn32), null), (ButtonCallEntity) longValueMap3.get(query2.getLong(indexColumn31), null), (AvatarEntity) longValueMap4.get(query2.getLong(indexColumn29), null)));
              }
              // Marked successful only after every row has been built. If any step above throws,
              // endTransaction runs without this mark, and the transaction is not committed.
              roomDatabase.setTransactionSuccessful();
              return arrayList2;
            } finally {
              // Closed in the inner finally, so the cursor is released before endTransaction runs
              // in the enclosing finally.
              query2.close();
            }
          } finally {
            // Runs on return and on exceptions, so every transaction begun above is ended, whether
            // or not it was marked successful.
            roomDatabase.endTransaction();
          }
        }
      // Codes 2, 3, 4, 9 and 10 each have their own method, but all five run the same body as code
      // 1 above and leave the statement for finalize to release.
      case 2:
        return loadThemeListTransactional();
      case 3:
        return loadThemeListTransactionalAlt();
      case 4:
        return loadThemeListTransactionalAltB();
      case 9:
        return loadThemeListTransactionalAltC();
      case 10:
        return loadThemeListTransactionalAltD();
      case 11:
        // Code 11 and the default run the same two-pass transactional body as the group above, but
        // release the statement in their own finally block, so finalize skips them.
        return loadThemeListSplitCursor();
      default:
        return loadThemeListSplitCursorAlt();
    }
  }

  /**
   * Entry point when this object is run as a Callable. Codes 0 to 4 and 9 and above go to the list
   * loaders, and codes 5 to 8 go to the single-row loaders. A negative code hits the default and
   * is treated as a list code, ending in loadThemeList's default branch. The caller must cast the
   * returned Object to match the code: a list for list codes, a ThemeDetail or null for single-row
   * codes.
   */
  @Override
  public final Object call() {
    switch (switching) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        return loadThemeList();
      case 5:
      case 6:
      case 7:
      case 8:
        return loadSingleTheme();
      case 9:
      case 10:
      case 11:
      default:
        return loadThemeList();
    }
  }

  /**
   * Releases the statement for exactly the codes whose loaders do not release it themselves: 1, 2,
   * 3, 4, 9 and 10 among the list codes, and 5 and 7 among the single-row codes. For those codes
   * it returns straight after the release without calling super.finalize. Every other code skips
   * the release and reaches super.finalize.
   */
  @Override
  public final void finalize() throws Throwable {
    switch (switching) {
      case 1 :
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
      case 9:
      case 10:
        // For the codes listed above, the statement stays held after call() returns and is
        // released only when the garbage collector finalizes this object.
        statement.release();
        return;
    }
    // Reached by codes 0, 6, 8, 11 and any code not listed above, whose loaders release the
    // statement in their own finally blocks.
    super.finalize();
  }

  /**
   * Serves codes 5 and 7. Inside a transaction it reads every row once to gather ids, lets the dao
   * load the related entities, then builds only the first row into a ThemeDetail; later rows
   * contribute nothing but ids. It returns null when there are no rows and still marks the
   * transaction successful in that case. The statement is not released here, and finalize releases
   * it for these two codes.
   */
  private ThemeDetail loadFirstThemeTransactional() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // Opened after beginTransaction, so the id pass, the dao loads and the first-row read share
      // one transaction.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        // Every position is resolved before the first pass, and a missing name throws inside both
        // try blocks. The cursor is then closed and the transaction ended without being marked
        // successful.
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        // Four id maps, one per related type. After the first pass, each holds one key per
        // distinct id seen in its column across all rows, not just the first row.
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Walks every row, although only row 0 becomes the result. For example, a five-row result
        // can put up to five distinct wallpaper ids into the first map.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Puts the cursor back before the first row after the id pass. moveToFirst below then
        // moves it to row 0.
        query.moveToPosition(-1);
        // The loaders receive the ids from all rows. Only the entities keyed by row 0's ids are
        // read back in the ThemeDetail built below.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ThemeDetail themeDetail;
        // moveToFirst returns false for an empty result, which leaves themeDetail null and makes
        // the method return null.
        if (query.moveToFirst()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          // Nonzero integers become true and zero becomes false, as in the list loaders.
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          CategoryEntity categoryEntity = null;
          // The category is built when any one of the six category columns is non-null. It stays
          // null only when all six are NULL.
          if (!query.isNull(indexColumn20) || !query.isNull(indexColumn21) || !query.isNull(indexColumn22) || !query.isNull(indexColumn23) || !query.isNull(indexColumn24) || !query.isNull(indexColumn25)) {
            categoryEntity = new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)));
          }
          // The four lookups use row 0's ids. For example, if row 0 has avatar_id 3, the
          // ThemeDetail gets whatever the avatar map holds under key 3, or null when no entity was
          // stored there.
          themeDetail = new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, categoryEntity, valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null));
        } else {
          // An empty result yields null rather than throwing.
          themeDetail = null;
        }
        // Reached on both the found and the not-found path, so an empty result still ends in a
        // transaction marked successful.
        roomDatabase.setTransactionSuccessful();
        return themeDetail;
      } finally {
        // Only the cursor is closed here. The statement remains unreleased, and for codes 5 and 7
        // finalize takes care of it.
        query.close();
      }
    } finally {
      // Runs on every exit, including exceptions thrown while the columns are read or while the
      // dao loads run.
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 6. It follows the same steps and gives the same result as
   * loadFirstThemeTransactional: ids from every row, dao loads, then row 0 or null. The one
   * difference is that its finally block also releases the statement, which is why finalize leaves
   * code 6 out.
   */
  private ThemeDetail loadFirstThemeTransactionalAlt() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // The query runs inside the transaction begun just above, with true as the last DBUtil.query
      // argument.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Collects wallpaper, ringtone, button and avatar ids from each row. A repeated id
        // overwrites its own key, so no id is stored twice in a map.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Rewinds after the id pass. The position then changes again when moveToFirst below moves
        // to row 0.
        query.moveToPosition(-1);
        // Called in the same order as in every two-pass loader: wallpapers, ringtones, buttons,
        // avatars. The maps must already hold every id before these calls, because the lookups
        // below read only keys gathered here.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ThemeDetail themeDetail;
        // An empty result skips the build and leaves themeDetail null.
        if (query.moveToFirst()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          CategoryEntity categoryEntity = null;
          if (!query.isNull(indexColumn20) || !query.isNull(indexColumn21) || !query.isNull(indexColumn22) || !query.isNull(indexColumn23) || !query.isNull(indexColumn24) || !query.isNull(indexColumn25)) {
            categoryEntity = new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)));
          }
          // Row 0's wallpaper, ringtone, button and avatar ids select the entities attached to the
          // ThemeDetail. Any id without a stored entity attaches null.
          themeDetail = new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, categoryEntity, valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null));
        } else {
          themeDetail = null;
        }
        // The success mark comes after the result is decided, so a null result is still committed.
        roomDatabase.setTransactionSuccessful();
        return themeDetail;
      } finally {
        // The cursor is closed first and the statement released second, both before endTransaction
        // in the outer finally. Because this release happens here, finalize does not release the
        // statement again for code 6.
        query.close();
        statement.release();
      }
    } finally {
      // Ends the transaction on every exit, whether or not it was marked successful.
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 8, and any other code that reaches loadSingleTheme's default. It runs the query
   * and the four dao loads without beginning a transaction, returns the first row as a ThemeDetail
   * or null when there are no rows, and releases the statement in its finally block.
   */
  private ThemeDetail loadFirstThemeDirect() {
    // true is passed as the last argument, as in the transactional loaders, but no transaction is
    // begun in this method.
    Cursor query = DBUtil.query(dao.database, statement, true);
    try {
      // Resolved before any row is read. A missing name throws, and the finally block below still
      // closes the cursor and releases the statement.
      int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
      int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
      int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
      int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
      int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
      int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
      int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
      int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
      int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
      int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
      int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
      int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
      int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
      int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
      int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
      int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
      int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
      int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
      int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
      int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
      int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
      int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
      int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
      int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
      int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
      LongSparseArray longValueMap = new LongSparseArray();
      LongSparseArray longValueMap2 = new LongSparseArray();
      LongSparseArray longValueMap3 = new LongSparseArray();
      LongSparseArray longValueMap4 = new LongSparseArray();
      // Gathers the ids of every row into the four maps, one key per distinct id, even though only
      // row 0 is built below.
      while (query.moveToNext()) {
        longValueMap.put(query.getLong(indexColumn5), null);
        longValueMap2.put(query.getLong(indexColumn7), null);
        longValueMap3.put(query.getLong(indexColumn6), null);
        longValueMap4.put(query.getLong(indexColumn4), null);
      }
      // Rewinds after the id pass; moveToFirst below then positions at row 0.
      query.moveToPosition(-1);
      // The dao loads run after the cursor has been read once and before the result is built.
      // Without a transaction in this method, they run as separate database calls from the query.
      ThemeEntityDao themeEntityDao = dao;
      themeEntityDao.loadWallpapers(longValueMap);
      themeEntityDao.loadRingtones(longValueMap2);
      themeEntityDao.loadButtonCalls(longValueMap3);
      themeEntityDao.loadAvatars(longValueMap4);
      // An empty result makes moveToFirst return false, and the method falls through to return
      // null.
      if (query.moveToFirst()) {
        long j = query.getLong(indexColumn);
        String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
        String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
        long j2 = query.getLong(indexColumn4);
        long j3 = query.getLong(indexColumn5);
        int i = query.getInt(indexColumn6);
        int i2 = query.getInt(indexColumn7);
        String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
        String string4 = query.getString(indexColumn9);
        Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
        Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
        Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
        boolean z = query.getInt(indexColumn13) != 0;
        boolean z2 = query.getInt(indexColumn14) != 0;
        boolean z3 = query.getInt(indexColumn15) != 0;
        Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
        Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
        boolean z4 = query.getInt(indexColumn18) != 0;
        boolean z5 = query.getInt(indexColumn19) != 0;
        CategoryEntity categoryEntity;
        // This test is the inverse of the one in the transactional single-row loaders, with the
        // same outcome: the category is null only when all six category columns are NULL.
        // Otherwise a CategoryEntity is built even if, say, only category_weight is set.
        if (query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) {
          categoryEntity = null;
        } else {
          categoryEntity = new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)));
        }
        // Returned from inside try, so the finally block closes the cursor and releases the
        // statement before the caller receives the ThemeDetail.
        return new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, categoryEntity, valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null));
      }
      // Reached only for an empty result. The finally block still runs before null is returned.
      return null;
    } finally {
      // Both the cursor and the statement are released here on every exit. This is why finalize
      // skips code 8 and any other code that ends up in this loader.
      query.close();
      statement.release();
    }
  }

  /**
   * Serves code 2. Inside a transaction it gathers ids in a first pass, lets the dao load the
   * related entities, and builds one ThemeDetail per row in a second pass. An empty result returns
   * an empty list, and the transaction is still marked successful. The statement is not released
   * here; finalize does that for code 2.
   */
  private ArrayList loadThemeListTransactional() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // Opened inside the transaction just begun, so both passes and the dao loads run within it.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        // Wallpaper, ringtone, button and avatar maps, in that order. They are keyed by id and
        // start empty.
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Each row adds its four ids. For example, rows with wallpaper ids 7, 7 and 9 leave the
        // wallpaper map with keys 7 and 9.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Without this rewind, the second loop would start after the last row and return an empty
        // list even when rows exist.
        query.moveToPosition(-1);
        // The second pass casts the map values read back to entity types, so it relies on these
        // calls to store an entity under each gathered key.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        // Capacity equals the row count, and an empty cursor returns this empty list.
        ArrayList arrayList = new ArrayList(query.getCount());
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          // avatar_id and wallpaper_id are read as long. button_id and ringtone_id are read as int
          // for the entity, while the lookups below read them again with getLong as map keys.
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          // Each flag becomes true for any nonzero stored integer and false for 0.
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          // Builds the ThemeDetail from the ThemeEntity plus the four looked-up entities. The
          // category is null only when all six category columns are NULL. A theme whose
          // ringtone_id is 4 gets the ringtone map's value for key 4, or null if none was stored.
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Marked successful only after every row is built. An exception in either pass ends the
        // transaction without this mark.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Closes the cursor but leaves the statement unreleased; finalize releases it for code 2.
        query.close();
      }
    } finally {
      // Ends the transaction on return or exception.
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 3, with the same body and result as the code 2 loader: transactional, two passes,
   * one ThemeDetail per row. The statement is left for finalize to release.
   */
  private ArrayList loadThemeListTransactionalAlt() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // The cursor is opened inside the transaction begun on the line above.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Gathers each row's related ids. A repeated id keeps a single key per map.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Rewinds so the build loop starts again at row 0.
        query.moveToPosition(-1);
        // The four maps are passed in with every gathered id. The lookups in the build loop read
        // only from these maps.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        // Sized by the row count, and empty when the query returns no rows.
        ArrayList arrayList = new ArrayList(query.getCount());
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          // The category is null only when all six category columns are NULL. The four related
          // entities are looked up by the same ids the first pass gathered.
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Set only once every row is built, so a failure in either pass leaves the transaction
        // uncommitted.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Releases only the cursor; code 3's statement is released by finalize.
        query.close();
      }
    } finally {
      // Ends the transaction on every exit from this method.
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 4. It uses the same transactional two-pass body as codes 2 and 3, returns one
   * ThemeDetail per row, and leaves the statement to finalize.
   */
  private ArrayList loadThemeListTransactionalAltB() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // The query runs inside the transaction opened above.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Records every row's wallpaper, ringtone, button and avatar ids as map keys.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Returns the cursor to before row 0 for the build loop.
        query.moveToPosition(-1);
        // The loaders get each distinct id once, no matter how many rows share it.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ArrayList arrayList = new ArrayList(query.getCount());
        // Builds one ThemeDetail per row in cursor order, so the list order follows the query's
        // row order.
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Committed only after the whole list is built.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // The statement stays unreleased here; finalize handles it for code 4.
        query.close();
      }
    } finally {
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 9 with the same transactional two-pass body as codes 2 to 4. An empty result gives
   * an empty list, and the statement is released by finalize.
   */
  private ArrayList loadThemeListTransactionalAltC() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // Runs inside the transaction begun above.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // One key per distinct id in each of the four maps after this loop.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Needed so the second while loop starts at row 0 again.
        query.moveToPosition(-1);
        // Loads the related entities before the build loop reads them back out of the maps.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ArrayList arrayList = new ArrayList(query.getCount());
        // Each row adds one ThemeDetail, with null for any related entity the maps lack.
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // An exception before this line leaves the transaction ended without commit.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Closes only the cursor; code 9 appears in finalize's release list.
        query.close();
      }
    } finally {
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 10 with the same transactional two-pass body as codes 2, 3, 4 and 9, and likewise
   * leaves the statement for finalize to release.
   */
  private ArrayList loadThemeListTransactionalAltD() {
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // Opened inside the transaction, with true as the last argument.
      Cursor query = DBUtil.query(roomDatabase, statement, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Gathers ids from every row before any ThemeDetail is built.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Rewinds after the id pass so the build loop sees every row.
        query.moveToPosition(-1);
        // Called between the two passes, so the maps hold every id the build loop will look up.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ArrayList arrayList = new ArrayList(query.getCount());
        // A result of 0 rows skips this loop and returns an empty list.
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Marked successful after the last row is added.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // The statement stays held; finalize releases it for code 10.
        query.close();
      }
    } finally {
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves code 11. It runs the same transactional two-pass body as the other list loaders, but
   * its finally block also releases the statement, so finalize leaves code 11 out. An empty result
   * still returns an empty list, and the statement is still released.
   */
  private ArrayList loadThemeListSplitCursor() {
    // Local alias of the field, used for both the query and the release below.
    RoomSQLiteQuery statement2 = statement;
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // The query runs inside the transaction opened above.
      Cursor query = DBUtil.query(roomDatabase, statement2, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Every row's four ids become keys, one per distinct value.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Rewinds so the second pass starts at row 0.
        query.moveToPosition(-1);
        // The build loop below reads the related entities back from these four maps by id.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ArrayList arrayList = new ArrayList(query.getCount());
        // One ThemeDetail per row. An id with no stored entity attaches null.
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Committed only after every row has been built.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Closes the cursor and then releases the statement, both before the transaction is ended
        // in the outer finally.
        query.close();
        statement2.release();
      }
    } finally {
      // Ends the transaction on every exit.
      roomDatabase.endTransaction();
    }
  }

  /**
   * Serves every code that reaches loadThemeList's default: 12 and above, and negative codes, when
   * called through call(). It runs the same transactional two-pass body as code 11, and releases
   * the statement in its own finally block, so finalize skips these codes.
   */
  private ArrayList loadThemeListSplitCursorAlt() {
    // Local alias of the field, used for the query and for the release in the finally block.
    RoomSQLiteQuery statement2 = statement;
    ThemeEntityDao themeEntityDao = dao;
    RoomDatabase roomDatabase = themeEntityDao.database;
    roomDatabase.beginTransaction();
    try {
      // Runs inside the transaction begun just above.
      Cursor query = DBUtil.query(roomDatabase, statement2, true);
      try {
        int indexColumn = CursorUtil.getColumnIndexOrThrow(query, "theme_id");
        int indexColumn2 = CursorUtil.getColumnIndexOrThrow(query, "name");
        int indexColumn3 = CursorUtil.getColumnIndexOrThrow(query, "image_thumb");
        int indexColumn4 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
        int indexColumn5 = CursorUtil.getColumnIndexOrThrow(query, "wallpaper_id");
        int indexColumn6 = CursorUtil.getColumnIndexOrThrow(query, "button_id");
        int indexColumn7 = CursorUtil.getColumnIndexOrThrow(query, "ringtone_id");
        int indexColumn8 = CursorUtil.getColumnIndexOrThrow(query, "type");
        int indexColumn9 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
        int indexColumn10 = CursorUtil.getColumnIndexOrThrow(query, "price");
        int indexColumn11 = CursorUtil.getColumnIndexOrThrow(query, "weight");
        int indexColumn12 = CursorUtil.getColumnIndexOrThrow(query, "version");
        int indexColumn13 = CursorUtil.getColumnIndexOrThrow(query, "is_new");
        int indexColumn14 = CursorUtil.getColumnIndexOrThrow(query, "downloaded");
        int indexColumn15 = CursorUtil.getColumnIndexOrThrow(query, "active");
        int indexColumn16 = CursorUtil.getColumnIndexOrThrow(query, "last_active_time");
        int indexColumn17 = CursorUtil.getColumnIndexOrThrow(query, "updated_time");
        int indexColumn18 = CursorUtil.getColumnIndexOrThrow(query, "is_reward");
        int indexColumn19 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
        int indexColumn20 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
        int indexColumn21 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
        int indexColumn22 = CursorUtil.getColumnIndexOrThrow(query, "category_description");
        int indexColumn23 = CursorUtil.getColumnIndexOrThrow(query, "category_image_url");
        int indexColumn24 = CursorUtil.getColumnIndexOrThrow(query, "category_image_thumb");
        int indexColumn25 = CursorUtil.getColumnIndexOrThrow(query, "category_weight");
        LongSparseArray longValueMap = new LongSparseArray();
        LongSparseArray longValueMap2 = new LongSparseArray();
        LongSparseArray longValueMap3 = new LongSparseArray();
        LongSparseArray longValueMap4 = new LongSparseArray();
        // Collects each row's related ids, keeping one key per distinct id.
        while (query.moveToNext()) {
          longValueMap.put(query.getLong(indexColumn5), null);
          longValueMap2.put(query.getLong(indexColumn7), null);
          longValueMap3.put(query.getLong(indexColumn6), null);
          longValueMap4.put(query.getLong(indexColumn4), null);
        }
        // Rewinds after the id pass so the build loop starts at row 0.
        query.moveToPosition(-1);
        // Loads run between the passes, after every id has been gathered.
        themeEntityDao.loadWallpapers(longValueMap);
        themeEntityDao.loadRingtones(longValueMap2);
        themeEntityDao.loadButtonCalls(longValueMap3);
        themeEntityDao.loadAvatars(longValueMap4);
        ArrayList arrayList = new ArrayList(query.getCount());
        // Builds one ThemeDetail per row, with null for any related entity not found in its map.
        while (query.moveToNext()) {
          long j = query.getLong(indexColumn);
          String string = query.isNull(indexColumn2) ? null : query.getString(indexColumn2);
          String string2 = query.isNull(indexColumn3) ? null : query.getString(indexColumn3);
          long j2 = query.getLong(indexColumn4);
          long j3 = query.getLong(indexColumn5);
          int i = query.getInt(indexColumn6);
          int i2 = query.getInt(indexColumn7);
          String string3 = query.isNull(indexColumn8) ? null : query.getString(indexColumn8);
          String string4 = query.getString(indexColumn9);
          Integer valueOf = query.isNull(indexColumn10) ? null : Integer.valueOf(query.getInt(indexColumn10));
          Integer valueOf2 = query.isNull(indexColumn11) ? null : Integer.valueOf(query.getInt(indexColumn11));
          Integer valueOf3 = query.isNull(indexColumn12) ? null : Integer.valueOf(query.getInt(indexColumn12));
          boolean z = query.getInt(indexColumn13) != 0;
          boolean z2 = query.getInt(indexColumn14) != 0;
          boolean z3 = query.getInt(indexColumn15) != 0;
          Long valueOf4 = query.isNull(indexColumn16) ? null : Long.valueOf(query.getLong(indexColumn16));
          Long valueOf5 = query.isNull(indexColumn17) ? null : Long.valueOf(query.getLong(indexColumn17));
          boolean z4 = query.getInt(indexColumn18) != 0;
          boolean z5 = query.getInt(indexColumn19) != 0;
          arrayList.add(new ThemeDetail(new ThemeEntity(j, string, string2, j2, j3, i, i2, string3, string4, ((query.isNull(indexColumn20) && query.isNull(indexColumn21) && query.isNull(indexColumn22) && query.isNull(indexColumn23) && query.isNull(indexColumn24) && query.isNull(indexColumn25)) ? null : new CategoryEntity(query.getInt(indexColumn20), query.isNull(indexColumn21) ? null : query.getString(indexColumn21), query.isNull(indexColumn22) ? null : query.getString(indexColumn22), query.isNull(indexColumn23) ? null : query.getString(indexColumn23), query.isNull(indexColumn24) ? null : query.getString(indexColumn24), query.isNull(indexColumn25) ? null : Integer.valueOf(query.getInt(indexColumn25)))), valueOf, valueOf2, valueOf3, z, z2, z3, valueOf4, valueOf5, z4, z5), (WallpaperEntity) longValueMap.get(query.getLong(indexColumn5), null), (RingtoneEntity) longValueMap2.get(query.getLong(indexColumn7), null), (ButtonCallEntity) longValueMap3.get(query.getLong(indexColumn6), null), (AvatarEntity) longValueMap4.get(query.getLong(indexColumn4), null)));
        }
        // Marked successful only once the whole list is ready.
        roomDatabase.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Releases the cursor and then the statement, whether the method returns or throws.
        query.close();
        statement2.release();
      }
    } finally {
      // Ends the transaction last, after the cursor and statement have been released.
      roomDatabase.endTransaction();
    }
  }
}
