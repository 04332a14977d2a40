/*
 * Stores one past purchase: its product ids, time, token, quantity and signature. Gson renders it
 * to JSON and Android passes it as a Parcelable. Values enter once, by constructor or from a
 * parcel, and no getters are exposed.
 */
package com.ads.control.billing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import billing.AppPurchaseHistoryRecordCreator;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class AppPurchaseHistoryRecord implements Parcelable {
    @SerializedName("product_id")
    private List<String> productIds;
    @SerializedName("purchase_time")
    private long purchaseTime;
    @SerializedName("purchase_token")
    private String purchaseToken;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("signature")
    private String signature;

    /**
     * The list is stored by reference, not copied, so later changes by the caller show up in this
     * record.
     */
    public AppPurchaseHistoryRecord(ArrayList<String> productIds, long purchaseTime, String purchaseToken, int quantity, String signature) {
        this.productIds = productIds;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.signature = signature;
    }

    public AppPurchaseHistoryRecord(Parcel in) {
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null here.
        productIds = in.createStringArrayList();
        purchaseTime = in.readLong();
        purchaseToken = in.readString();
        quantity = in.readInt();
        signature = in.readString();
    }

    public static final Parcelable.Creator<AppPurchaseHistoryRecord> CREATOR = new AppPurchaseHistoryRecordCreator();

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
        dest.writeStringList(productIds);
        dest.writeLong(purchaseTime);
        dest.writeString(purchaseToken);
        dest.writeInt(quantity);
        dest.writeString(signature);
    }
}
