package app.buttoncall.dao

/** Access to the button_calls table. Implemented by ButtonCallDaoImpl. */
interface ButtonCallDao {
    /** Marks the button's images as downloaded. */
    suspend fun loadButtonCalls(btnId: Int)
}
