/*
 * Reads rows of fake_calls through an already-acquired Room query and turns each row into a
 * FakeCallEntity, nesting a CategoryEntity built from the six category_ columns. The owning
 * FakeCallDaoImpl supplies only the database to run against, and the caller hands in the prepared
 * RoomSQLiteQuery. call() runs queryFakeCalls, which opens a cursor, resolves column positions
 * once, walks every row and closes the cursor. The kind field only decides when the statement goes
 * back to Room's pool. The two branches of queryFakeCalls otherwise do the same mapping, so any
 * change to columns or entity arguments must be made in both.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.FakeCallEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * A Callable whose call() yields an ArrayList of FakeCallEntity. Because the type is raw, callers
 * receive an Object and must cast it to use the list.
 */
public final class FakeCallQuery implements Callable {
    // 0: statement is released on finalize, otherwise it is released right after the query
    public final int kind;
    /**
     * Ownership passes to this object at construction. It is released either when the object is
     * finalized (kind 0) or at the end of each query (other kinds), so the caller should not
     * release it separately.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is read, as the target passed to DBUtil.query.
     */
    public final FakeCallDaoImpl database;

    /**
     * Stores the three references only; no query runs until call().
     */
    public FakeCallQuery(FakeCallDaoImpl database, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.database = database;
        this.statement = statement;
    }
    @Override
    public final void finalize() throws Throwable {
        switch (kind) {
            case 0:
                statement.release();
                break;
            case 1:
            default:
                super.finalize();
                break;
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return queryFakeCalls();
            case 1:
            default:
                return queryFakeCalls();
        }
    }

    /**
     * Runs the statement with DBUtil.query's copy flag off and maps the rows in cursor order. The
     * cursor is closed in every case, even when a column lookup or a read throws.
     */
    public final ArrayList queryFakeCalls() {
        switch (kind) {
            case 0: {
                // Kind 0: the cursor is closed at the end, but the statement stays acquired so
                // this callable can run again.
                Cursor _cursor = DBUtil.query(database.database, statement, false);
                try {
                    // Positions are looked up by column name rather than assumed from SELECT
                    // order, so the query may return its columns in any order. A missing column
                    // makes getColumnIndexOrThrow throw before any row is read.
                    int _cursorIndexOfFakeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "fake_call_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    int _cursorIndexOfImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumb");
                    int _cursorIndexOfAnimType = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_type");
                    int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_active_time");
                    int _cursorIndexOfIsReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    int _cursorIndexOfImageUrlCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_url");
                    int _cursorIndexOfImageThumbCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_thumb");
                    int _cursorIndexOfWeightCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_weight");
                    // Presized to the row count. A query with no rows gives an empty list, never
                    // null.
                    final ArrayList _result = new ArrayList(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and returns false after the last.
                    while(_cursor.moveToNext()) {
                        final FakeCallEntity _item;
                        // fake_call_id is read as a primitive int, the same id the delete and
                        // update statements bind in their WHERE clause.
                        final int _tmpFakeCallId = _cursor.getInt(_cursorIndexOfFakeCallId);
                        final String _tmpName;
                        // Nullable text columns are checked with isNull first, so SQL NULL becomes
                        // Java null explicitly.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImageThumb;
                        if (_cursor.isNull(_cursorIndexOfImageThumb)) {
                            _tmpImageThumb = null;
                        } else {
                            _tmpImageThumb = _cursor.getString(_cursorIndexOfImageThumb);
                        }
                        final String _tmpAnimType;
                        // anim_type is read here but has no counterpart in the ringtones mapping.
                        if (_cursor.isNull(_cursorIndexOfAnimType)) {
                            _tmpAnimType = null;
                        } else {
                            _tmpAnimType = _cursor.getString(_cursorIndexOfAnimType);
                        }
                        final String _tmpEntityType;
                        _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
                        final Integer _tmpPrice;
                        // Price, weight and version use boxed Integer, so a NULL in any of them
                        // stays null instead of becoming 0.
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpVersionCode;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersionCode = null;
                        } else {
                            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersion);
                        }
                        final boolean _tmpIsNew;
                        // Booleans are stored as integers and any non-zero value counts as true.
                        // For example, 1 and 2 both give true and only 0 gives false.
                        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final boolean _tmpDownloaded;
                        _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded) != 0;
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        final Long _tmpLastActiveTime;
                        // A NULL timestamp becomes a null Long. Otherwise getLong keeps the full
                        // 64-bit range that getInt would cut.
                        if (_cursor.isNull(_cursorIndexOfLastActiveTime)) {
                            //noinspection AutoBoxing
                            _tmpLastActiveTime = null;
                        } else {
                            //noinspection AutoBoxing
                            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
                        }
                        final boolean _tmpIsReward;
                        _tmpIsReward = _cursor.getInt(_cursorIndexOfIsReward) != 0;
                        final boolean _tmpIsLock;
                        // The unlock column fills _tmpIsLock, the last constructor argument.
                        _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        // The category counts as absent only when all six category columns are
                        // NULL. A single non-null column is enough to build a CategoryEntity: for
                        // example, category_name 'Pop' with the other five NULL.
                        if (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrlCategory) && _cursor.isNull(_cursorIndexOfImageThumbCategory) && _cursor.isNull(_cursorIndexOfWeightCategory)) {
                            // Null fills the seventh argument, the category slot right after
                            // entity type.
                            _item = new FakeCallEntity(_tmpFakeCallId,_tmpName,_tmpImageUrl,_tmpImageThumb,_tmpAnimType,_tmpEntityType,null,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        } else {
                            final CategoryEntity _tmpCategory;
                            final int _tmpIdCategory;
                            // Reached only when at least one category column is non-null. The id
                            // is a primitive int, while the other five category fields keep NULL
                            // as null.
                            _tmpIdCategory = _cursor.getInt(_cursorIndexOfIdCategory);
                            final String _tmpNameCategory;
                            if (_cursor.isNull(_cursorIndexOfNameCategory)) {
                                _tmpNameCategory = null;
                            } else {
                                _tmpNameCategory = _cursor.getString(_cursorIndexOfNameCategory);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpImageUrlCategory;
                            if (_cursor.isNull(_cursorIndexOfImageUrlCategory)) {
                                _tmpImageUrlCategory = null;
                            } else {
                                _tmpImageUrlCategory = _cursor.getString(_cursorIndexOfImageUrlCategory);
                            }
                            final String _tmpImageThumbCategory;
                            if (_cursor.isNull(_cursorIndexOfImageThumbCategory)) {
                                _tmpImageThumbCategory = null;
                            } else {
                                _tmpImageThumbCategory = _cursor.getString(_cursorIndexOfImageThumbCategory);
                            }
                            final Integer _tmpWeightCategory;
                            if (_cursor.isNull(_cursorIndexOfWeightCategory)) {
                                _tmpWeightCategory = null;
                            } else {
                                _tmpWeightCategory = _cursor.getInt(_cursorIndexOfWeightCategory);
                            }
                            // The argument order is id, name, description, image url, thumb,
                            // weight, matching the order in which the six category columns are
                            // read above.
                            _tmpCategory = new CategoryEntity(_tmpIdCategory,_tmpNameCategory,_tmpDescription,_tmpImageUrlCategory,_tmpImageThumbCategory,_tmpWeightCategory);
                            _item = new FakeCallEntity(_tmpFakeCallId,_tmpName,_tmpImageUrl,_tmpImageThumb,_tmpAnimType,_tmpEntityType,_tmpCategory,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        }
                        // Rows keep cursor order; nothing is sorted or deduplicated here.
                        _result.add(_item);
                    }
                    // The value is returned from inside try, so the finally block still closes the
                    // cursor but leaves the statement acquired.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if mapping throws, for example when
                    // a column name is missing.
                    _cursor.close();
                }
            }
            case 1:
            default: {
                // Other kinds make a one-shot read: after it, the statement is given back to
                // Room's pool and this callable should not be run again.
                Cursor _cursor = DBUtil.query(database.database, statement, false);
                try {
                    // These are the same name lookups as the kind 0 branch; adding or renaming a
                    // column has to be done in both.
                    int _cursorIndexOfFakeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "fake_call_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    int _cursorIndexOfImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumb");
                    int _cursorIndexOfAnimType = CursorUtil.getColumnIndexOrThrow(_cursor, "anim_type");
                    int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_active_time");
                    int _cursorIndexOfIsReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward");
                    int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    int _cursorIndexOfImageUrlCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_url");
                    int _cursorIndexOfImageThumbCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_thumb");
                    int _cursorIndexOfWeightCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_weight");
                    // Presized from getCount; zero rows give an empty list.
                    final ArrayList _result = new ArrayList(_cursor.getCount());
                    // Each iteration builds one FakeCallEntity from the current row only.
                    while(_cursor.moveToNext()) {
                        final FakeCallEntity _item;
                        final int _tmpFakeCallId;
                        _tmpFakeCallId = _cursor.getInt(_cursorIndexOfFakeCallId);
                        final String _tmpName;
                        // The name, image and animation columns get the same NULL-to-null handling
                        // as in the kind 0 branch.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpImageThumb;
                        if (_cursor.isNull(_cursorIndexOfImageThumb)) {
                            _tmpImageThumb = null;
                        } else {
                            _tmpImageThumb = _cursor.getString(_cursorIndexOfImageThumb);
                        }
                        final String _tmpAnimType;
                        if (_cursor.isNull(_cursorIndexOfAnimType)) {
                            _tmpAnimType = null;
                        } else {
                            _tmpAnimType = _cursor.getString(_cursorIndexOfAnimType);
                        }
                        final String _tmpEntityType;
                        _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
                        final Integer _tmpPrice;
                        // Price, weight and version stay nullable Integers here too.
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        }
                        final Integer _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        }
                        final Integer _tmpVersionCode;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                            _tmpVersionCode = null;
                        } else {
                            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersion);
                        }
                        final boolean _tmpIsNew;
                        // Non-zero means true: is_new 1 gives true, 0 gives false.
                        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final boolean _tmpDownloaded;
                        _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded) != 0;
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        final Long _tmpLastActiveTime;
                        // A NULL last_active_time becomes a null Long rather than 0.
                        if (_cursor.isNull(_cursorIndexOfLastActiveTime)) {
                            //noinspection AutoBoxing
                            _tmpLastActiveTime = null;
                        } else {
                            //noinspection AutoBoxing
                            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
                        }
                        final boolean _tmpIsReward;
                        // is_reward and unlock follow the same non-zero rule.
                        _tmpIsReward = _cursor.getInt(_cursorIndexOfIsReward) != 0;
                        final boolean _tmpIsLock;
                        _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock) != 0;
                        // The same all-six-NULL test decides between a null category and a built
                        // CategoryEntity.
                        if (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrlCategory) && _cursor.isNull(_cursorIndexOfImageThumbCategory) && _cursor.isNull(_cursorIndexOfWeightCategory)) {
                            _item = new FakeCallEntity(_tmpFakeCallId,_tmpName,_tmpImageUrl,_tmpImageThumb,_tmpAnimType,_tmpEntityType,null,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        } else {
                            final CategoryEntity _tmpCategory;
                            final int _tmpIdCategory;
                            // Only reached when some category column holds a value.
                            _tmpIdCategory = _cursor.getInt(_cursorIndexOfIdCategory);
                            final String _tmpNameCategory;
                            if (_cursor.isNull(_cursorIndexOfNameCategory)) {
                                _tmpNameCategory = null;
                            } else {
                                _tmpNameCategory = _cursor.getString(_cursorIndexOfNameCategory);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpImageUrlCategory;
                            if (_cursor.isNull(_cursorIndexOfImageUrlCategory)) {
                                _tmpImageUrlCategory = null;
                            } else {
                                _tmpImageUrlCategory = _cursor.getString(_cursorIndexOfImageUrlCategory);
                            }
                            final String _tmpImageThumbCategory;
                            if (_cursor.isNull(_cursorIndexOfImageThumbCategory)) {
                                _tmpImageThumbCategory = null;
                            } else {
                                _tmpImageThumbCategory = _cursor.getString(_cursorIndexOfImageThumbCategory);
                            }
                            final Integer _tmpWeightCategory;
                            if (_cursor.isNull(_cursorIndexOfWeightCategory)) {
                                _tmpWeightCategory = null;
                            } else {
                                _tmpWeightCategory = _cursor.getInt(_cursorIndexOfWeightCategory);
                            }
                            // The category goes in as the seventh constructor argument, the slot
                            // that holds null in the branch above.
                            _tmpCategory = new CategoryEntity(_tmpIdCategory,_tmpNameCategory,_tmpDescription,_tmpImageUrlCategory,_tmpImageThumbCategory,_tmpWeightCategory);
                            _item = new FakeCallEntity(_tmpFakeCallId,_tmpName,_tmpImageUrl,_tmpImageThumb,_tmpAnimType,_tmpEntityType,_tmpCategory,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        }
                        _result.add(_item);
                    }
                    // The value is returned inside try, so the finally block still runs after the
                    // list is built.
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, so the statement
                    // returns to the pool only once nothing reads from it. Both steps run even
                    // when the mapping throws.
                    _cursor.close();
                    statement.release();
                }
            }
        }
    }
}
