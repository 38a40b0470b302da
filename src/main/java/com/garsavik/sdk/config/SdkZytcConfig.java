package com.garsavik.sdk.config;

import com.jallalix.fable.BuildConfig;

/** Placeholder settings of the attribution query service. */
public class SdkZytcConfig {
    public static String app_id = "app_id";
    public static String package_name = BuildConfig.APPLICATION_ID;
    public static String app_sercret = "app_secret";
}
