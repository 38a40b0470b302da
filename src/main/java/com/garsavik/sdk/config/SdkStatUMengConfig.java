package com.garsavik.sdk.config;

/** Placeholder UMeng app key. */
public class SdkStatUMengConfig {
    public static String UMengAppKey = "umeng_app_key";
}
