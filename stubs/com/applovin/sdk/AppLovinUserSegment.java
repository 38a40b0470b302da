package com.applovin.sdk;

/** Stand-in for AppLovin's user segment. */
public class AppLovinUserSegment {
    public String name;

    public void setName(String name) { this.name = name; }
}
