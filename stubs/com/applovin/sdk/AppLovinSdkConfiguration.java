package com.applovin.sdk;

/** Stand-in for AppLovin's configuration. */
public class AppLovinSdkConfiguration {
}
