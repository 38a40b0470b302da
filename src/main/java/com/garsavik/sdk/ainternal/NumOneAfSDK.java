/*
 * Wraps AppsFlyer attribution and event logging. Init stores the activity and start time, runs
 * AF_Start, then creates and initializes an AfSdk. AF_Start restores the persisted non-organic
 * flag, registers a conversion listener, initializes and starts AppsFlyer with the dev key, and
 * publishes the AppsFlyer UID. OnAFStatus_Non_organic runs when conversion data reports af_status
 * "Non-organic" or the flag was already saved. It persists the flag, notifies Unity and logs a
 * timed event. Each public method except UnitySendMessage and KZLog returns at once when
 * SdkAfConfig.AF_Is_Use is false.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.garsavik.sdk.config.SdkAfConfig;
import com.garsavik.sdk.config.SdkLogConfig;
import com.garsavik.sdk.nsdk.AfSdk;
import com.garsavik.sdk.util.PreferencesUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class NumOneAfSDK {

    private Activity currActivity;
    private Activity unityPlayer;
    private Context currAtivityContext;
    private Long appStartupTime ;
    private boolean KZ_isLog = SdkLogConfig.UseAFLog;

    /**
     * This flag is public. Each AF_Start restores it from preferences, and OnAFStatus_Non_organic
     * sets it to true.
     */
    public boolean AF_isNon_organic = false;

    private String AF_LOG_TAG    = "NSDK_AppsFlyer_LOG_TAG";
    
    /**
     * Copied from SdkAfConfig when the instance is created. When false, the guarded methods below
     * do no work.
     */
    private boolean AF_is_use = SdkAfConfig.AF_Is_Use;
    
    private void AF_Start()
    {
        if(AF_is_use== false)
            return;

        // Reading the persisted flag first lets a user marked non-organic in an earlier session be
        // handled without scanning the attribution data again.
        AF_isNon_organic = PreferencesUtil.ReadBool("AF_isNon_organic");

        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Once the flag is set, each conversion callback reruns OnAFStatus_Non_organic,
                // which notifies Unity again and logs another timed event.
                if(AF_isNon_organic) {
                    OnAFStatus_Non_organic();
                }
                else {

                    for (String attrName : conversionData.keySet()) {
                        KZLog(AF_LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));

                        // The match is exact and case-sensitive: "Non-organic" triggers the
                        // handler, while "Organic" or "non-organic" do not. The value must be
                        // non-null because equals is called on it.
                        if (attrName.equals("af_status") && conversionData.get(attrName).equals("Non-organic")) {
                            OnAFStatus_Non_organic();
                        }
                    }
                }
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                // Error getting conversion data
                KZLog(AF_LOG_TAG, "error getting conversion data: " + errorMessage);
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    KZLog(AF_LOG_TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                KZLog(AF_LOG_TAG, "error onAttributionFailure : " + errorMessage);
            }
        };

// Initialize AppsFlyer
        AppsFlyerLib.getInstance().init(SdkAfConfig.AF_Dev_Key, listener, currActivity);
        // start is called after init with the same dev key. Its success and error callbacks do
        // nothing.
        AppsFlyerLib.getInstance().start(currActivity, SdkAfConfig.AF_Dev_Key, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(int i, @NonNull String s) {
            }
        });

        // The AppsFlyer UID is published through the static SdkAfConfig.AF_UId so other code can
        // read it after Init.
        SdkAfConfig.AF_UId = AppsFlyerLib.getInstance().getAppsFlyerUID(currActivity);
    }

    public static void UnitySendMessage(final String fun, final String parm)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage( "[Channel]", fun,  parm);
            }
        });
    }

    public String AF_GetCurrTime()
    {
        if(AF_is_use== false)
            return "";

        // Both values are milliseconds times 1000, so the result is elapsed milliseconds times
        // 1000: 2.5 s after Init gives "2500000". appStartupTime is a Long that stays null until
        // Init, so an earlier call throws when it is unboxed.
        return Long.toString((System.currentTimeMillis() * 1000) - appStartupTime);
    }

    public void AF_IAPTrackEvent()
    {
        if(AF_is_use== false)
            return;

        Map<String, Object> eventValues = new HashMap<String, Object>();
        // Every call sends this same constant payload under af_purchase, since the method takes no
        // arguments.
        eventValues.put("af_rating_value", 123);
        eventValues.put("af_content_type", "Shirt");
        eventValues.put("af_content_id", "123456");
        eventValues.put("af_currency", "USD");
        AppsFlyerLib.getInstance().logEvent(currActivity, "af_purchase", eventValues);
    }

    public void AF_TrackEvent( final String eventName )
    {
        if(AF_is_use== false)
            return;

        // No event values are attached, and the listener only logs the outcome.
        AppsFlyerLib.getInstance().logEvent(currActivity, eventName, null, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                KZLog(AF_LOG_TAG, "AF_TrackEvent onSuccess:logEvent:" + eventName);
            }
            @Override
            public void onError(int i, String s) {
                KZLog(AF_LOG_TAG, " AF_TrackEvent onError:logEvent:" + eventName + " : " + s);
            }
        });
    }

    public void AF_TrackTimeEvent( final String eventName )
    {
        if(AF_is_use== false)
            return;

        final String val_name   = "pass_time";
        // pass_time is sent as the string from AF_GetCurrTime, so it carries the elapsed time
        // since Init in those units.
        final String param_time = AF_GetCurrTime();

        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put( val_name, param_time);

        AppsFlyerLib.getInstance().logEvent(currActivity, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                KZLog(AF_LOG_TAG, "AF_TrackEvent onSuccess:logEvent:" + eventName + " " + val_name + " " + param_time );
            }
            @Override
            public void onError(int i, String s) {
                KZLog(AF_LOG_TAG, " AF_TrackEvent onError:logEvent:" + eventName + " " + val_name + " " + param_time + " :" + s);
            }
        });
    }
    public void Init( Activity in_currActivity ) {

        // When AppsFlyer is disabled nothing is stored, so currActivity and appStartupTime stay
        // null.
        if(AF_is_use== false)
            return;

        appStartupTime = System.currentTimeMillis() * 1000;
        currActivity = in_currActivity;
        currAtivityContext = in_currActivity;
        unityPlayer = in_currActivity;
        AF_Start();

        // A separate AfSdk is initialized with the same activity. It is only a local variable, so
        // this class keeps no reference to it.
        AfSdk noAfSDK = new AfSdk();
        noAfSDK.Init(currActivity);
    }
    public void KZLog(String key, String val)
    {
        if( KZ_isLog ) {
            Log.d(key, val);
        }
    }

    public void OnAFStatus_Non_organic()
    {
        if(AF_is_use== false)
            return;

        AF_isNon_organic = true;
        // The flag is persisted before Unity is notified, so it survives even if the app exits
        // right after.
        PreferencesUtil.WriteBool("AF_isNon_organic", AF_isNon_organic);
        SendAFStatus_Non_organic();

        AF_TrackTimeEvent("af_online_open_paypal");
    }

    public void SendAFStatus_Non_organic()
    {
        if(AF_is_use== false)
            return;

        if(AF_isNon_organic)
        {
            // Unity receives OnNoWithTheWind with an empty argument, and only while the flag is
            // set.
            UnitySendMessage( "OnNoWithTheWind" , "" );
        }
    }
}
