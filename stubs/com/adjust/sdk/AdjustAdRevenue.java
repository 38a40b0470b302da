package com.adjust.sdk;

/** Stand-in for an Adjust ad revenue record. */
public class AdjustAdRevenue {
    public final String source;
    public double revenue;
    public String currency;

    public AdjustAdRevenue(String source) { this.source = source; }

    public void setRevenue(double revenue, String currency) { this.revenue = revenue; this.currency = currency; }
}
