package app.buttoncall.dao

import com.android.call.color.commons.data.entities.FakeCallEntity

/** Access to the fake_calls table. Implemented by FakeCallDaoImpl. */
interface FakeCallDao {
    /** Inserts or replaces the fake caller. */
    suspend fun insert(fakeCallEntity: FakeCallEntity)

    /** Sets the fake caller's downloaded flag. */
    suspend fun updateStatus(id: Int, downloaded: Boolean)

    /** Every stored fake caller, newest id first. */
    suspend fun queryFakeCalls(): List<FakeCallEntity>
}
