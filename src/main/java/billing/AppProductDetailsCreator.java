/*
 * Every field of AppProductDetails is read by the model's own Parcel constructor; newArray only
 * allocates an array of the requested size, each slot left null for the caller to fill.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.ads.control.billing.models.AppProductDetails;

/** Parcelable.Creator of AppProductDetails: reads through its Parcel constructor. */
public final class AppProductDetailsCreator implements Parcelable.Creator<AppProductDetails> {
    @Override
    public AppProductDetails createFromParcel(Parcel in) {
        return new AppProductDetails(in);
    }

    @Override
    public AppProductDetails[] newArray(int size) {
        return new AppProductDetails[size];
    }
}
