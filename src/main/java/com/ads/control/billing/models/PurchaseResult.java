/*
 * Represents the outcome of one purchase: order id, product ids, package, time, state, token,
 * quantity and signature. Gson renders it to JSON and Android transfers it as a Parcelable. Two
 * results count as equal when order id, purchase token and signature match, whatever the other
 * fields hold. Only the purchase state has a getter.
 */
package com.ads.control.billing.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import billing.PurchaseResultCreator;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class PurchaseResult implements Parcelable {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("product_id")
    private List<String> productIds;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("purchase_time")
    private long purchaseTime;
    @SerializedName("purchase_state")
    private int purchaseState;
    @SerializedName("purchase_token")
    private String purchaseToken;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("signature")
    private String signature;

    public final int getPurchaseState() {
        return this.purchaseState;
    }


    /**
     * This constructor takes packageName before productIds, while the parcel stores productIds
     * first, so keep the two orders apart when editing either side.
     */
    public PurchaseResult(String orderId,
                          String packageName,
                          ArrayList<String> productIds,
                          long purchaseTime,
                          int purchaseState,
                          String purchaseToken,
                          int quantity,
                          String signature) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productIds = productIds;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.signature = signature;
    }

    /**
     * Reads fields in the order writeToParcel writes them: orderId, productIds, packageName, time,
     * state, token, quantity, signature.
     */
    public PurchaseResult(Parcel in) {
        orderId = in.readString();
        productIds = in.createStringArrayList();
        packageName = in.readString();
        purchaseTime = in.readLong();
        purchaseState = in.readInt();
        purchaseToken = in.readString();
        quantity = in.readInt();
        signature = in.readString();
    }

    public static final Parcelable.Creator<PurchaseResult> CREATOR = new PurchaseResultCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseResult)) {
            return false;
        }
        PurchaseResult purchase = (PurchaseResult) other;
        // TextUtils.equals treats two nulls as equal, so two results whose order id, token and
        // signature are all null compare equal even if their products differ.
        return TextUtils.equals(this.orderId, purchase.orderId) && TextUtils.equals(this.purchaseToken, purchase.purchaseToken) && TextUtils.equals(this.signature, purchase.signature);
    }

    @Override
    public final String toString() {
        // Gson leaves null fields out, so a result built with a null order id prints without an
        // order_id key.
        return new Gson().toJson(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeStringList(productIds);
        dest.writeString(packageName);
        dest.writeLong(purchaseTime);
        dest.writeInt(purchaseState);
        dest.writeString(purchaseToken);
        dest.writeInt(quantity);
        dest.writeString(signature);
    }
}
