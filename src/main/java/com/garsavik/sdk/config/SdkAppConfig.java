/*
 * Holds the channel name, which the tests show reaching UMeng as the sign-in provider.
 */
package com.garsavik.sdk.config;

public class SdkAppConfig {
    public static String Channel = "GooglePlay";
}
