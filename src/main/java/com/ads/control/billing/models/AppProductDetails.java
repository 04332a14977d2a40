/*
 * Carries the details of one product, including its price as display text, an amount and a
 * currency code. Gson renders it to JSON and Android transfers it as a Parcelable. The eight
 * fields are set once, by the full constructor or from a parcel, and the class exposes getters for
 * four of them.
 */
package com.ads.control.billing.models;

import android.os.Parcel;
import android.os.Parcelable;

import billing.AppProductDetailsCreator;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class AppProductDetails implements Parcelable {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("priceAmountMicros")
    private long priceAmountMicros;
    @SerializedName("priceCurrencyCode")
    private String priceCurrencyCode;
    @SerializedName("productType")
    private String productType;

    public final long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public final String getProductId() {
        return productId;
    }

    /**
     * Arguments map one-to-one onto fields with no checks, so nulls are kept, written to a parcel
     * as null and left out of Gson output.
     */
    public AppProductDetails(String productId, String title, String description, String name, String price, long priceAmountMicros, String priceCurrencyCode, String productType) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.name = name;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.productType = productType;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Order here is productId, title, description, name, price, amount, currency, productType, and
     * it must match writeToParcel. Description comes before name here, unlike in AppProduct.
     */
    public AppProductDetails(Parcel in) {
        productId = in.readString();
        title = in.readString();
        description = in.readString();
        name = in.readString();
        price = in.readString();
        priceAmountMicros = in.readLong();
        priceCurrencyCode = in.readString();
        productType = in.readString();
    }

    /**
     * Android finds the parcel factory through a public static field named CREATOR, so the name
     * cannot change.
     */
    public static final Creator<AppProductDetails> CREATOR = new AppProductDetailsCreator();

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
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeLong(priceAmountMicros);
        dest.writeString(priceCurrencyCode);
        dest.writeString(productType);
    }
}
