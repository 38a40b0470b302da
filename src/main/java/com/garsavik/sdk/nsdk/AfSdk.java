/*
 * Turns AppsFlyer's debug logging on or off from the UseAFLog switch in SdkLogConfig.
 */
package com.garsavik.sdk.nsdk;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.garsavik.sdk.config.SdkLogConfig;

public class AfSdk {
    public void Init(Activity activity) {
        AppsFlyerLib.getInstance().setDebugLog(SdkLogConfig.UseAFLog);
    }
}
