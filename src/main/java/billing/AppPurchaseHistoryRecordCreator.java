/*
 * Unparcels purchase history records by handing the whole parcel to AppPurchaseHistoryRecord's
 * constructor, which decides the read order; newArray makes an empty, null-filled array of the
 * size asked for.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.ads.control.billing.models.AppPurchaseHistoryRecord;

/** Parcelable.Creator of AppPurchaseHistoryRecord: reads through its Parcel constructor. */
public final class AppPurchaseHistoryRecordCreator implements Parcelable.Creator<AppPurchaseHistoryRecord> {
    @Override
    public AppPurchaseHistoryRecord createFromParcel(Parcel in) {
        return new AppPurchaseHistoryRecord(in);
    }

    @Override
    public AppPurchaseHistoryRecord[] newArray(int size) {
        return new AppPurchaseHistoryRecord[size];
    }
}
