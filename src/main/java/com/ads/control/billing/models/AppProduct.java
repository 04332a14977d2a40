/*
 * Holds one purchasable product's identity and settings. Gson serializes it to JSON under the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor move the six fields in the same fixed order. The String constructor
 * builds an entry with only an id and fixed defaults.
 */
package com.ads.control.billing.models;

import android.os.Parcel;
import android.os.Parcelable;

import billing.AppProductCreator;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class AppProduct implements Parcelable {

    @SerializedName("type_consume")
    private int consumeType;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("product_type")
    private int productType;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together or every later value shifts.
     */
    public AppProduct(Parcel in) {
        // Overwritten by the value read from the parcel below
        consumeType = 3;
        productId = in.readString();
        title = in.readString();
        name = in.readString();
        description = in.readString();
        productType = in.readInt();
        consumeType = in.readInt();
    }

    public static final Creator<AppProduct> CREATOR = new AppProductCreator();

    public final String getProductId() {
        return productId;
    }
    public final int getProductType() {
        return productType;
    }

    public final int getConsumeType() {
        return consumeType;
    }

    /**
     * Title, name and description start as empty strings rather than null, so Gson output still
     * includes their keys.
     */
    public AppProduct(String productId) {
        this.productId = productId;
        this.title = "";
        this.name = "";
        this.description = "";
        this.productType = 1;
        this.consumeType = 2;
    }

    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(productType);
        dest.writeInt(consumeType);
    }
}
