package com.garsavik.sdk.config;

/** Placeholder AppsFlyer settings; AF_UId is set by NumOneAfSDK once AppsFlyer starts. */
public class SdkAfConfig {
    public static boolean AF_Is_Use = true;
    public static String AF_Dev_Key = "af_dev_key";
    public static String AF_UId = "";
}
