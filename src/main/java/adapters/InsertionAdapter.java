/*
 * Binds entity objects into one table's INSERT OR REPLACE statement for Room, choosing both the
 * SQL and the binding by the integer kind fixed at construction. createQuery and bind switch on
 * the same kind, so a kind's column list and its bind indexes must stay in step, and an unknown
 * kind throws from either. Six tables share a sixteen-column tail that bindTail fills after each
 * table's leading columns, ending with the six columns bindCategory fills from an optional
 * category. The bindText, bindInt and bindLong helpers turn null into SQL NULL.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.call.color.commons.data.entities.AvatarEntity;
import com.android.call.color.commons.data.entities.AvatarItemEntity;
import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.android.call.color.commons.data.entities.CategoryEntity;
import com.android.call.color.commons.data.entities.FakeCallEntity;
import com.android.call.color.commons.data.entities.RingtoneEntity;
import com.android.call.color.commons.data.entities.ThemeEntity;
import com.android.call.color.commons.data.entities.WallpaperEntity;

/**
 * Insert-or-replace statement of one table, chosen by kind: 7 avatars, 8 button_calls, 9
 * fake_calls, 10 ringtones, 11 themes, 12 topics, 13 wallpapers. Columns are bound in the order of the
 * INSERT column list, the same order the UPDATE statements of each DAO use.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * The order must match bindTail's offsets: entity_type at the start index, price at +1, on
     * through unlock at +9, then the category columns at +10 to +15.
     */
    private static final String TAIL_COLUMNS = "`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight`";
    /**
     * Sixteen placeholders, one per tail column. Adding a tail column means changing both strings
     * and bindTail.
     */
    private static final String TAIL_VALUES = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

    public final Object dao;
    /**
     * Selects the table in both createQuery and bind. Only 7 to 13 are handled.
     */
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // The column list returned here fixes the positions that bind must fill. A table with five
        // leading columns has 21 placeholders.
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `avatars` (`avatar_id`,`name`,`image_url`,`image_thumb`,`type`," + TAIL_COLUMNS + ") VALUES (?,?,?,?,?," + TAIL_VALUES + ")";
            case 8:
                return "INSERT OR REPLACE INTO `button_calls` (`btn_id`,`name`,`accept_image_url`,`decline_image_url`,`anim_type`," + TAIL_COLUMNS + ") VALUES (?,?,?,?,?," + TAIL_VALUES + ")";
            case 9:
                return "INSERT OR REPLACE INTO `fake_calls` (`fake_call_id`,`name`,`image_url`,`image_thumb`,`anim_type`," + TAIL_COLUMNS + ") VALUES (?,?,?,?,?," + TAIL_VALUES + ")";
            case 10:
                // Ringtones have only four leading columns, so their tail starts at index 5 in
                // bind.
                return "INSERT OR REPLACE INTO `ringtones` (`ringtone_id`,`name`,`sound_url`,`image_thumb`," + TAIL_COLUMNS + ") VALUES (?,?,?,?," + TAIL_VALUES + ")";
            case 11:
                // Themes do not use the shared tail, because updated_time sits between
                // last_active_time and is_reward. That gives 25 columns, bound one by one, with
                // the category from index 20.
                return "INSERT OR REPLACE INTO `themes` (`theme_id`,`name`,`image_thumb`,`avatar_id`,`wallpaper_id`,`button_id`,`ringtone_id`,`type`,`entity_type`,`price`,`weight`,`version`,`is_new`,`downloaded`,`active`,`last_active_time`,`updated_time`,`is_reward`,`unlock`,`category_id`,`category_name`,`category_description`,`category_image_url`,`category_image_thumb`,`category_weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `topics` (`topic_id`,`name`,`image_url`,`image_thumb`,`type`," + TAIL_COLUMNS + ") VALUES (?,?,?,?,?," + TAIL_VALUES + ")";
            case 13:
                return "INSERT OR REPLACE INTO `wallpapers` (`wallpaper_id`,`name`,`image_url`,`image_thumb`,`type`," + TAIL_COLUMNS + ") VALUES (?,?,?,?,?," + TAIL_VALUES + ")";
            default:
                throw new IllegalArgumentException("No insert statement for kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case casts entity to the class its table stores, so an entity of another class
        // throws ClassCastException.
        switch (kind) {
            case 7: {
                AvatarEntity avatar = (AvatarEntity) entity;
                statement.bindLong(1, avatar.getAvatarId());
                bindText(statement, 2, avatar.getName());
                bindText(statement, 3, avatar.getImageUrl());
                bindText(statement, 4, avatar.getImageThumb());
                bindText(statement, 5, avatar.getType());
                // The tail starts at 6 because five leading columns come before it. Avatars
                // therefore end with category_weight at 21, the last placeholder.
                bindTail(statement, 6, avatar.getEntityType(), avatar.getPrice(), avatar.getWeight(), avatar.getVersion(),
                        avatar.isNew(), avatar.getDownloaded(), avatar.isActive(), avatar.getLastActiveTime(),
                        avatar.isReward(), avatar.getUnlock(), avatar.getCategory());
                return;
            }
            case 8: {
                ButtonCallEntity button = (ButtonCallEntity) entity;
                statement.bindLong(1, button.getBtnId());
                bindText(statement, 2, button.getName());
                bindText(statement, 3, button.getAcceptImageUrl());
                bindText(statement, 4, button.getDeclineImageUrl());
                bindText(statement, 5, button.getAnimType());
                bindTail(statement, 6, button.getEntityType(), button.getPrice(), button.getWeight(), button.getVersion(),
                        button.isNew(), button.getDownloaded(), button.isActive(), button.getLastActiveTime(),
                        button.isReward(), button.getUnlock(), button.getCategory());
                return;
            }
            case 9: {
                FakeCallEntity fakeCall = (FakeCallEntity) entity;
                // getBtnId supplies the fake_call_id column.
                statement.bindLong(1, fakeCall.getBtnId());
                bindText(statement, 2, fakeCall.getName());
                bindText(statement, 3, fakeCall.getImage_url());
                bindText(statement, 4, fakeCall.getImage_thumb());
                bindText(statement, 5, fakeCall.getAnimType());
                bindTail(statement, 6, fakeCall.getEntityType(), fakeCall.getPrice(), fakeCall.getWeight(), fakeCall.getVersion(),
                        fakeCall.isNew(), fakeCall.getDownloaded(), fakeCall.isActive(), fakeCall.getLastActiveTime(),
                        fakeCall.isReward(), fakeCall.getUnlock(), fakeCall.getCategory());
                return;
            }
            case 10: {
                RingtoneEntity ringtone = (RingtoneEntity) entity;
                statement.bindLong(1, ringtone.getRingtoneId());
                bindText(statement, 2, ringtone.getName());
                bindText(statement, 3, ringtone.getSoundUrl());
                bindText(statement, 4, ringtone.getImageThumb());
                // Starting at 5 puts unlock at 14 and the category at 15 to 20, matching the 20
                // placeholders of the ringtones insert.
                bindTail(statement, 5, ringtone.getEntityType(), ringtone.getPrice(), ringtone.getWeight(), ringtone.getVersion(),
                        ringtone.isNew(), ringtone.getDownloaded(), ringtone.isActive(), ringtone.getLastActiveTime(),
                        ringtone.isReward(), ringtone.getUnlock(), ringtone.getCategory());
                return;
            }
            case 11: {
                ThemeEntity theme = (ThemeEntity) entity;
                statement.bindLong(1, theme.getThemeId());
                bindText(statement, 2, theme.getName());
                bindText(statement, 3, theme.getImageThumb());
                statement.bindLong(4, theme.getAvatarId());
                statement.bindLong(5, theme.getWallpaperId());
                statement.bindLong(6, theme.getBtnId());
                statement.bindLong(7, theme.getRingtoneId());
                bindText(statement, 8, theme.getType());
                // entity_type is bound with bindString directly and has no null branch, unlike the
                // text columns.
                statement.bindString(9, theme.getEntityType());
                bindInt(statement, 10, theme.getPrice());
                bindInt(statement, 11, theme.getWeight());
                bindInt(statement, 12, theme.getVersion());
                // Booleans are stored as 1 or 0.
                statement.bindLong(13, theme.isNew() ? 1L : 0L);
                statement.bindLong(14, theme.getDownloaded() ? 1L : 0L);
                statement.bindLong(15, theme.isActive() ? 1L : 0L);
                bindLong(statement, 16, theme.getLastActiveTime());
                // A null updated_time binds NULL through the bindLong helper.
                bindLong(statement, 17, theme.getUpdatedTime());
                statement.bindLong(18, theme.isReward() ? 1L : 0L);
                statement.bindLong(19, theme.getUnlock() ? 1L : 0L);
                bindCategory(statement, 20, theme.getCategory());
                return;
            }
            case 12: {
                // The topics table stores AvatarItemEntity rows, keyed by getTopicId.
                AvatarItemEntity topic = (AvatarItemEntity) entity;
                statement.bindLong(1, topic.getTopicId());
                bindText(statement, 2, topic.getName());
                bindText(statement, 3, topic.getImageUrl());
                bindText(statement, 4, topic.getImageThumb());
                bindText(statement, 5, topic.getType());
                bindTail(statement, 6, topic.getEntityType(), topic.getPrice(), topic.getWeight(), topic.getVersion(),
                        topic.isNew(), topic.getDownloaded(), topic.isActive(), topic.getLastActiveTime(),
                        topic.isReward(), topic.getUnlock(), topic.getCategory());
                return;
            }
            case 13: {
                WallpaperEntity wallpaper = (WallpaperEntity) entity;
                statement.bindLong(1, wallpaper.getWallpaperId());
                bindText(statement, 2, wallpaper.getName());
                bindText(statement, 3, wallpaper.getImageUrl());
                bindText(statement, 4, wallpaper.getImageThumb());
                bindText(statement, 5, wallpaper.getType());
                bindTail(statement, 6, wallpaper.getEntityType(), wallpaper.getPrice(), wallpaper.getWeight(),
                        wallpaper.getVersion(), wallpaper.isNew(), wallpaper.getDownloaded(), wallpaper.isActive(),
                        wallpaper.getLastActiveTime(), wallpaper.isReward(), wallpaper.getUnlock(), wallpaper.getCategory());
                return;
            }
            default:
                // Unknown kinds throw here as well, so createQuery and bind both reject the same
                // kinds.
                throw new IllegalArgumentException("No insert statement for kind " + kind);
        }
    }

    /** Binds entity_type .. unlock and the six category columns, starting at index. */
    private static void bindTail(SupportSQLiteStatement statement, int index, String entityType, Integer price,
            Integer weight, Integer version, boolean isNew, boolean downloaded, boolean active, Long lastActiveTime,
            boolean isReward, boolean unlock, CategoryEntity category) {
        // Booleans become 1 or 0. The nullable price, weight, version and last_active_time fall
        // back to NULL through the helpers.
        statement.bindString(index, entityType);
        bindInt(statement, index + 1, price);
        bindInt(statement, index + 2, weight);
        bindInt(statement, index + 3, version);
        statement.bindLong(index + 4, isNew ? 1L : 0L);
        statement.bindLong(index + 5, downloaded ? 1L : 0L);
        statement.bindLong(index + 6, active ? 1L : 0L);
        bindLong(statement, index + 7, lastActiveTime);
        statement.bindLong(index + 8, isReward ? 1L : 0L);
        statement.bindLong(index + 9, unlock ? 1L : 0L);
        bindCategory(statement, index + 10, category);
    }

    /** A missing category binds NULL into all six category columns. */
    private static void bindCategory(SupportSQLiteStatement statement, int index, CategoryEntity category) {
        // For themes, which start at index 20, a missing category nulls 20 through 25, so no
        // placeholder is left unbound.
        if (category == null) {
            for (int i = 0; i < 6; i++) {
                statement.bindNull(index + i);
            }
            return;
        }
        // The category fields follow the column order: id, name, description, image url, thumb,
        // weight.
        statement.bindLong(index, category.getCategoryId());
        bindText(statement, index + 1, category.getCategoryName());
        bindText(statement, index + 2, category.getCategoryDescription());
        bindText(statement, index + 3, category.getCategoryImageUrl());
        bindText(statement, index + 4, category.getCategoryImageThumb());
        bindInt(statement, index + 5, category.getCategoryWeight());
    }

    /**
     * Null text becomes SQL NULL rather than an empty string.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The Integer is widened to long. Null becomes SQL NULL.
     */
    private static void bindInt(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Null becomes SQL NULL. Otherwise the Long is unboxed and bound.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
