/*
 * Reads rows of the ringtones table through an already-acquired Room query and maps each row to a
 * RingtoneEntity. When any of the six category_ columns has a value, a CategoryEntity is nested
 * inside it. RingtoneDaoImpl creates it with kind 1 for one-shot reads in getAll, which release
 * the statement after the query. It uses kind 0 for the Flow in getAllFlow, where the same
 * callable may run many times and the statement is released only at finalization. The two branches
 * of queryRingtones otherwise do the same mapping and must be changed together.
 */
package app.buttoncall.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.RingtoneEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * A Callable whose call() yields an ArrayList of RingtoneEntity; the raw type means callers get an
 * Object to cast.
 */
public final class RingtoneQuery implements Callable {
    // 0: statement is released on finalize, otherwise it is released right after the query
    public final int kind;
    /**
     * Ownership passes to this object: it is released either at finalization (kind 0) or after
     * each query (other kinds), so the caller should not release it too.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is used, as the target passed to DBUtil.query.
     */
    public final RingtoneDaoImpl database;

    /**
     * Stores the references only; no query runs until call().
     */
    public RingtoneQuery(RingtoneDaoImpl database, RoomSQLiteQuery statement, int kind) {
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
            default:
                super.finalize();
                break;
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return queryRingtones();
            default:
                return queryRingtones();
        }
    }

    /**
     * Runs the statement with DBUtil.query's copy flag off and maps rows in cursor order. The
     * cursor is closed in every case, even when a lookup or a read throws.
     */
    public final ArrayList queryRingtones() {
        switch (kind) {
            case 0: {
                // Kind 0: the cursor is closed at the end but the statement stays acquired,
                // because the Flow may call again after a table change.
                final Cursor _cursor = DBUtil.query(database.database, statement, false);
                try {
                    // Positions are looked up by name, so SELECT * works whatever the column
                    // order. A missing column makes getColumnIndexOrThrow throw before any row is
                    // read.
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSoundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_url");
                    final int _cursorIndexOfImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumb");
                    final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_active_time");
                    final int _cursorIndexOfIsReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward");
                    final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfImageUrlCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_url");
                    final int _cursorIndexOfImageThumbCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_thumb");
                    final int _cursorIndexOfWeightCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_weight");
                    // Presized to the row count; no rows give an empty list, never null.
                    final ArrayList<RingtoneEntity> _result = new ArrayList<RingtoneEntity>(_cursor.getCount());
                    // moveToNext starts before the first row and returns false after the last, so
                    // every row is visited once.
                    while(_cursor.moveToNext()) {
                        final RingtoneEntity _item;
                        final int _tmpRingtoneId;
                        // ringtone_id is read as a primitive int, the same id the delete and
                        // update statements bind in their WHERE clause.
                        _tmpRingtoneId = _cursor.getInt(_cursorIndexOfRingtoneId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSoundUrl;
                        // sound_url takes the place that image_url and anim_type have in the
                        // fake_calls mapping; a NULL becomes null.
                        if (_cursor.isNull(_cursorIndexOfSoundUrl)) {
                            _tmpSoundUrl = null;
                        } else {
                            _tmpSoundUrl = _cursor.getString(_cursorIndexOfSoundUrl);
                        }
                        final String _tmpImageThumb;
                        if (_cursor.isNull(_cursorIndexOfImageThumb)) {
                            _tmpImageThumb = null;
                        } else {
                            _tmpImageThumb = _cursor.getString(_cursorIndexOfImageThumb);
                        }
                        final String _tmpEntityType;
                        _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
                        final Integer _tmpPrice;
                        // Price, weight and version are boxed Integers, so NULL stays null rather
                        // than 0.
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
                        // Booleans are stored as integers and any non-zero value is true. For
                        // example, downloaded 1 gives true and 0 gives false.
                        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final boolean _tmpDownloaded;
                        _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded) != 0;
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        final Long _tmpLastActiveTime;
                        // A NULL last_active_time becomes a null Long. Otherwise getLong keeps the
                        // full 64-bit value.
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
                        // The category is null only when all six category columns are NULL. If
                        // category_weight is 5 and the other five are NULL, a CategoryEntity is
                        // still built.
                        if (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrlCategory) && _cursor.isNull(_cursorIndexOfImageThumbCategory) && _cursor.isNull(_cursorIndexOfWeightCategory)) {
                            // Null goes in the fifth argument, right after image thumb and before
                            // entity type. This position differs from FakeCallEntity, where the
                            // category comes after entity type.
                            _item = new RingtoneEntity(_tmpRingtoneId,_tmpName,_tmpSoundUrl,_tmpImageThumb,null,_tmpEntityType,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        } else {
                            final CategoryEntity _tmpCategory;
                            final int _tmpIdCategory;
                            // Reached only when some category column holds a value. The id is a
                            // primitive int, while the other five fields keep NULL as null.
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
                            // weight, matching the order in which the columns are read above.
                            _tmpCategory = new CategoryEntity(_tmpIdCategory,_tmpNameCategory,_tmpDescription,_tmpImageUrlCategory,_tmpImageThumbCategory,_tmpWeightCategory);
                            _item = new RingtoneEntity(_tmpRingtoneId,_tmpName,_tmpSoundUrl,_tmpImageThumb,_tmpCategory,_tmpEntityType,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        }
                        // Rows are appended in cursor order, with no sorting or deduplication.
                        _result.add(_item);
                    }
                    // The value is returned from inside try; the finally block still closes the
                    // cursor and leaves the statement acquired.
                    return _result;
                } finally {
                    // Closing here frees the cursor even when mapping throws part-way through the
                    // rows.
                    _cursor.close();
                }
            }
            default: {
                // Other kinds, as used by getAll, make a single read that ends by giving the
                // statement back to Room's pool.
                final Cursor _cursor = DBUtil.query(database.database, statement, false);
                try {
                    // These are the same name lookups as the kind 0 branch; a column added to
                    // ringtones has to be mapped in both branches.
                    final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSoundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_url");
                    final int _cursorIndexOfImageThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumb");
                    final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_active_time");
                    final int _cursorIndexOfIsReward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward");
                    final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfImageUrlCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_url");
                    final int _cursorIndexOfImageThumbCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image_thumb");
                    final int _cursorIndexOfWeightCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category_weight");
                    // Presized from getCount; zero rows give an empty list.
                    final ArrayList<RingtoneEntity> _result = new ArrayList<RingtoneEntity>(_cursor.getCount());
                    // Each iteration builds one RingtoneEntity from the current row only.
                    while(_cursor.moveToNext()) {
                        final RingtoneEntity _item;
                        final int _tmpRingtoneId;
                        _tmpRingtoneId = _cursor.getInt(_cursorIndexOfRingtoneId);
                        final String _tmpName;
                        // The name, sound and thumbnail columns get the same NULL-to-null handling
                        // as in the kind 0 branch.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSoundUrl;
                        if (_cursor.isNull(_cursorIndexOfSoundUrl)) {
                            _tmpSoundUrl = null;
                        } else {
                            _tmpSoundUrl = _cursor.getString(_cursorIndexOfSoundUrl);
                        }
                        final String _tmpImageThumb;
                        if (_cursor.isNull(_cursorIndexOfImageThumb)) {
                            _tmpImageThumb = null;
                        } else {
                            _tmpImageThumb = _cursor.getString(_cursorIndexOfImageThumb);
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
                        // Non-zero means true: is_new 3 gives true, 0 gives false.
                        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final boolean _tmpDownloaded;
                        _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded) != 0;
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        final Long _tmpLastActiveTime;
                        // A NULL timestamp becomes a null Long rather than 0.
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
                        // The same all-six-NULL test picks between a null category and a built
                        // CategoryEntity.
                        if (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrlCategory) && _cursor.isNull(_cursorIndexOfImageThumbCategory) && _cursor.isNull(_cursorIndexOfWeightCategory)) {
                            _item = new RingtoneEntity(_tmpRingtoneId,_tmpName,_tmpSoundUrl,_tmpImageThumb,null,_tmpEntityType,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        } else {
                            final CategoryEntity _tmpCategory;
                            final int _tmpIdCategory;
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
                            // The category then goes in as the fifth RingtoneEntity argument, the
                            // slot that holds null in the branch above.
                            _tmpCategory = new CategoryEntity(_tmpIdCategory,_tmpNameCategory,_tmpDescription,_tmpImageUrlCategory,_tmpImageThumbCategory,_tmpWeightCategory);
                            _item = new RingtoneEntity(_tmpRingtoneId,_tmpName,_tmpSoundUrl,_tmpImageThumb,_tmpCategory,_tmpEntityType,_tmpPrice,_tmpWeight,_tmpVersionCode,_tmpIsNew,_tmpDownloaded,_tmpActive,_tmpLastActiveTime,_tmpIsReward,_tmpIsLock);
                        }
                        _result.add(_item);
                    }
                    // The value is returned inside try, so the finally block still runs after the
                    // list is built.
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, so the statement
                    // reaches the pool only when nothing reads from it. Both steps run even if the
                    // mapping throws.
                    _cursor.close();
                    statement.release();
                }
            }
        }
    }
}
