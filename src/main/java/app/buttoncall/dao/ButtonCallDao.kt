package app.buttoncall.dao

import com.android.call.color.commons.data.entities.ButtonCallEntity
import kotlinx.coroutines.flow.Flow

/** Access to the button_calls table. Implemented by ButtonCallDaoImpl. */
interface ButtonCallDao {
    /** Marks the button's images as downloaded. */
    suspend fun loadButtonCalls(btnId: Int)

    /** Sets the button's downloaded flag. */
    suspend fun updateStatus(btnId: Int, downloaded: Boolean)

    /** Inserts or replaces the button. */
    suspend fun insert(buttonCallEntity: ButtonCallEntity)

    /** Every stored button. */
    suspend fun queryButtonCalls(): List<ButtonCallEntity>

    /** Every stored button, again on each change of the table. */
    fun getButtonCalls(): Flow<List<ButtonCallEntity>>

    /** The first [limit] stored buttons, again on each change of the table. */
    fun queryList(limit: Int): Flow<List<ButtonCallEntity>>
}
