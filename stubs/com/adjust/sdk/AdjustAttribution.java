package com.adjust.sdk;

/** Stand-in for Adjust's attribution. */
public class AdjustAttribution {
    public String network;

    @Override public String toString() { return "network:" + network; }
}
