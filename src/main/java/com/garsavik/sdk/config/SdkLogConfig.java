/*
 * Debug-log switches for each SDK, all off by default; AfSdk passes UseAFLog to AppsFlyer's
 * setDebugLog.
 */
package com.garsavik.sdk.config;

public class SdkLogConfig {
    public static boolean UseUnityLog = false;
    public static boolean UseAdjustLog = false;
    public static boolean UseAFLog = false;
    public static boolean UseAdsLog = false;
    public static boolean UseStatUMengLog = false;
    public static boolean UseStatTapDBLog = false;
}
