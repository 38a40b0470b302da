/*
 * Static, mutable ad unit ids for interstitial, rewarded and banner ads, plus the video id that
 * the rewarded-ad messages to the game carry.
 */
package com.garsavik.sdk.config;

/** Placeholder AppLovin MAX ad unit ids. */
public class SdkAdsConfig {
    public static String ADS_Interstitial = "interstitial_ad_unit";
    public static String ADS_RewardedAd = "rewarded_ad_unit";
    public static String ADS_Banner = "banner_ad_unit";
    public static String Video_AdId = "rewarded_video";
}
