package com.garsavik.sdk.config;

/** Placeholder Adjust settings: the app token is the app's own. */
public class SdkAdjustConfig {
    public static boolean Adjust_Is_Use = true;
    public static String Adjust_AppToken = "adjust_app_token";
}
