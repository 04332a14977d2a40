/*
 * Recreates PurchaseResult values for Parcelable: the model's constructor consumes the parcel, and
 * newArray gives a null-filled array of exactly the requested length.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.ads.control.billing.models.PurchaseResult;

/** Parcelable.Creator of PurchaseResult: reads through its Parcel constructor. */
public final class PurchaseResultCreator implements Parcelable.Creator<PurchaseResult> {
    @Override
    public PurchaseResult createFromParcel(Parcel in) {
        return new PurchaseResult(in);
    }

    @Override
    public PurchaseResult[] newArray(int size) {
        return new PurchaseResult[size];
    }
}
