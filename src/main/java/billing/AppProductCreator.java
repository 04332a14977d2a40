/*
 * Parcel reading stays in AppProduct itself, so the field order comes from its constructor;
 * newArray returns an array of the given size whose slots are null until filled.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.ads.control.billing.models.AppProduct;

/** Parcelable.Creator of AppProduct: reads through its Parcel constructor. */
public final class AppProductCreator implements Parcelable.Creator<AppProduct> {
    @Override
    public AppProduct createFromParcel(Parcel in) {
        return new AppProduct(in);
    }

    @Override
    public AppProduct[] newArray(int size) {
        return new AppProduct[size];
    }
}
