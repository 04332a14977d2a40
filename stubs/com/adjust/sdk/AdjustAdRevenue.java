// Stand-in for the Adjust SDK's AdjustAdRevenue: one ad revenue report, its source, amount and network.
package com.adjust.sdk;

public class AdjustAdRevenue {
    final String source;
    Double revenue;
    String currency;
    String adRevenueNetwork;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }
}
