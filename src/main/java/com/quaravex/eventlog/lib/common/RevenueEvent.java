/*
 * Immutable record of one ad revenue report. The constructor stores its seven arguments once and
 * every field is final. Each getter returns its field, so reading the public field or the getter
 * gives the same value, and toString prints all of them for logs.
 */
package com.quaravex.eventlog.lib.common;

import androidx.annotation.NonNull;

/**
 * One paid ad impression, handed to every CustomEventPusher by EventConfig.customPushRevenue.
 * value is in currency units (already divided from micros by the caller); format is one of
 * banner, native, rewarded, interstitial, openAd, or "" when unknown.
 */
public class RevenueEvent {
    public final double value;
    @NonNull
    public final String currency;
    public final int precision;
    @NonNull
    public final String adUnitId;
    @NonNull
    public final String network;
    @NonNull
    public final String format;
    @NonNull
    public final String placement;

    public RevenueEvent(double value, @NonNull String currency, int precision, @NonNull String adUnitId,
                        @NonNull String network, @NonNull String format, @NonNull String placement) {
        this.value = value;
        this.currency = currency;
        this.precision = precision;
        this.adUnitId = adUnitId;
        this.network = network;
        this.format = format;
        this.placement = placement;
    }

    public double getValue() {
        return value;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    public int getPrecision() {
        return precision;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @NonNull
    public String getNetwork() {
        return network;
    }

    @NonNull
    public String getFormat() {
        return format;
    }

    @NonNull
    public String getPlacement() {
        return placement;
    }

    @NonNull
    @Override
    public String toString() {
        // Values are joined without quotes, so an empty format prints as "format=,"; the double
        // goes through Double.toString, so a value of 0.0001 prints as 1.0E-4.
        return "RevenueEvent{value=" + value + ", currency=" + currency + ", precision=" + precision
                + ", adUnitId=" + adUnitId + ", network=" + network + ", format=" + format
                + ", placement=" + placement + "}";
    }
}
