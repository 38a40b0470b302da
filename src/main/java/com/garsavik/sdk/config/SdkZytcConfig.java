package com.garsavik.sdk.config;

/** Placeholder settings of the attribution query service. */
public class SdkZytcConfig {
    public static String app_id = "app_id";
    public static String package_name = "com.jallalix.fable";
    public static String app_sercret = "app_secret";
}
