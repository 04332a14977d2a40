package app.buttoncall.dao

import com.android.call.color.commons.data.entities.WallpaperEntity

/** Access to the wallpapers table. Implemented by WallpaperDaoImpl. */
interface WallpaperDao {
    /** Inserts or replaces the wallpaper and returns its row id. */
    suspend fun insert(wallpaperEntity: WallpaperEntity): Long

    /** Stores the wallpaper row before its file is fetched; same as insert. */
    suspend fun saveWallpaper(wallpaperEntity: WallpaperEntity): Long

    /** Marks the wallpaper's file as downloaded. */
    suspend fun loadWallpapers(wallpaperId: Long)
}
