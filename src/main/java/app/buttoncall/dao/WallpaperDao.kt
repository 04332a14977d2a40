package app.buttoncall.dao

import com.android.call.color.commons.data.entities.WallpaperEntity
import kotlinx.coroutines.flow.Flow

/** Access to the wallpapers table. Implemented by WallpaperDaoImpl. */
interface WallpaperDao {
    /** Inserts or replaces the wallpaper and returns its row id. */
    suspend fun insert(wallpaperEntity: WallpaperEntity): Long

    /** Stores the wallpaper row before its file is fetched; same as insert. */
    suspend fun saveWallpaper(wallpaperEntity: WallpaperEntity): Long

    /** Same as insert: the row replaces any row with its id. */
    suspend fun upsert(wallpaperEntity: WallpaperEntity): Long

    /** Inserts or replaces all the wallpapers in one transaction. */
    suspend fun saveWallpapers(entities: List<WallpaperEntity>)

    /** Marks the wallpaper's file as downloaded. */
    suspend fun loadWallpapers(wallpaperId: Long)

    /** Marks the wallpaper downloaded and sets its active flag (1 or 0). */
    suspend fun updateWallpaperState(wallpaperId: Long, isActive: Int)

    /** Every stored wallpaper. */
    suspend fun queryWallpapers(): List<WallpaperEntity>

    /** The rows with this id: one row, or none. */
    suspend fun getWallpaperById(wallpaperId: Long): List<WallpaperEntity>

    /** Sets the wallpaper's unlock flag (the unlock paths of themes and wallpapers call it). */
    suspend fun deleteById(wallpaperId: Long)

    /** The first [limit] wallpapers of the entity type (all with -1), again on each change of the table. */
    fun loadByType(entityType: String, limit: Int): Flow<List<WallpaperEntity>>
}
