/*
 * Bridges the Adjust attribution SDK to the Unity game. Init stores the activity and starts
 * Adjust. The install is marked non-organic when the attribution network is anything other than
 * organic, or when the separate ID query succeeds. That mark is kept in memory and in preferences
 * under "Adjust_isNon_organic", and each time it is set Unity gets an "OnNoWithTheWind" message.
 * Every public entry point returns at once when SdkAdjustConfig.Adjust_Is_Use is false, and the
 * event methods forward to the AdjustSdk singleton.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.applovin.mediation.MaxAd;
import com.garsavik.sdk.config.SdkAdjustConfig;
import com.garsavik.sdk.config.SdkLogConfig;
import com.garsavik.sdk.config.SdkZytcConfig;
import com.garsavik.sdk.nsdk.AdjustIdQueryListener;
import com.garsavik.sdk.nsdk.AdjustListener;
import com.garsavik.sdk.nsdk.AdjustSdk;
import com.garsavik.sdk.util.PreferencesUtil;
import com.unity3d.player.UnityPlayer;

public  class NumOneAdjustSDK{
    private Activity currActivity;
    private Context currAtivityContext;
    private Activity unityPlayer;

    /**
     * Read once per instance from SdkLogConfig; when it is false, KZLog writes nothing.
     */
    private boolean KZ_isLog =SdkLogConfig.UseAdjustLog;

    /**
     * Starts false but is overwritten from preferences in Adjust_Start, so an install marked in an
     * earlier run counts as non-organic from the first callback.
     */
    public boolean Adjust_isNon_organic = false;
    private String Adjust_LOG_TAG = "NSDK_Adjust_LOG_TAG";
    private boolean Adjust_is_use = SdkAdjustConfig.Adjust_Is_Use;

    /**
     * Posts to the UI thread of Unity's current activity and sends functionName with parameter to
     * the Unity object named "[Channel]"; UnityPlayer.currentActivity must already be set.
     */
    public static void UnitySendMessage(final String functionName, final String parameter)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                UnityPlayer.UnitySendMessage("[Channel]", functionName, parameter);
            }
        });
    }

    public  void KZLog(String tag, String message) {
        if (KZ_isLog) {
            Log.d(tag, message);
        }
    }

//===========================Unity Init
    public  void Init(Activity activity){
        // Must run before the other methods, since Adjust_Start and the Adjust initialisation use
        // the activity stored here.
        if(!Adjust_is_use){return;}
        currActivity=activity;
        currAtivityContext=activity;
        unityPlayer=activity;
        Adjust_Start();
    }
//===========================Non_organic
    private void Adjust_Start(){
        if(!Adjust_is_use){return;}
        Adjust_isNon_organic=PreferencesUtil.ReadBool("Adjust_isNon_organic");
        AdjustSdk.getInstance().InitAdjustSdkOnApplication(currActivity,currAtivityContext, SdkAdjustConfig.Adjust_AppToken, false, false, new AdjustListener() {
            public void attributionChangedSucceeded(AdjustAttribution mAdjustAttribution) {
                // For an install not yet marked, the network name is lowercased and compared with
                // "organic": "Organic" leaves it unmarked, while any other non-empty name such as
                // "Some Network" marks it. Once the install is marked, each later attribution
                // callback resends the status to Unity.
                if(Adjust_isNon_organic==false){
                    KZLog(Adjust_LOG_TAG, "Attribution: " + mAdjustAttribution.toString());
                    if (!TextUtils.isEmpty(mAdjustAttribution.network)) {
                        KZLog(Adjust_LOG_TAG, "adjust_onAttributionChanged: " + mAdjustAttribution.network);
                        String adjustAttributionInfo = mAdjustAttribution.network.toLowerCase();
                        if (!TextUtils.isEmpty(adjustAttributionInfo) && !TextUtils.equals(adjustAttributionInfo, "organic")) {
                            OnAdjustStatus_Non_organic();
                        }
                    }
                }else{
                    OnAdjustStatus_Non_organic();
                }
            }
        });
        // The ID query runs only while the install is unmarked; success marks it and failure
        // leaves it unchanged.
        if(Adjust_isNon_organic==false) {
            AdjustSdk.getInstance().StartAdjustQuery(SdkZytcConfig.app_id, SdkZytcConfig.package_name, SdkZytcConfig.app_sercret, new AdjustIdQueryListener() {
                @Override
                public void onSuccess() {
                    OnAdjustStatus_Non_organic();
                }

                @Override
                public void onFail() {
                }
            });
        }
    }
    //===========================OnNonOrganic
    public  void OnAdjustStatus_Non_organic(){
        if(!Adjust_is_use){return;}
        // The flag is written to preferences before Unity is messaged, so a restart still reports
        // non-organic.
        Adjust_isNon_organic =true;
        PreferencesUtil.WriteBool("Adjust_isNon_organic", true);
        SendAdjustStatus_Non_organic();
    }
    //===========================SendNonOrganic
    public  void SendAdjustStatus_Non_organic(){
        if(!Adjust_is_use){return;}
        // Sends only while the install is marked, and it can be called again at any time, so Unity
        // may receive the message more than once.
        if(Adjust_isNon_organic ==true) {
            UnitySendMessage("OnNoWithTheWind","");
        }
    }

    //============================Adjust_UserEvent
    public  void AdjustUserEvent(String AdjustToken){
        if(!Adjust_is_use){return;}
        AdjustSdk.getInstance().adjustUserEvent(AdjustToken);
    }

    //============================AdjustTrackMaxEvent  Adjust_AdRevenueEvent
    public  void AdjustTrackMaxEvent(MaxAd maxAd){
        if(!Adjust_is_use){return;}
        AdjustSdk.getInstance().adjustTrackMax(maxAd);
    }

    //============================Adjust_InappPayEvent
    public  void AdjustInappPayEvent(String event_token,double Currency_Amount,String Currency_Code,String Receipt_ID){
        if(!Adjust_is_use){return;}
        // The current time in milliseconds is appended to Receipt_ID, so the same receipt passed
        // twice yields different IDs; with Receipt_ID "R1" at 42 ms it becomes "R142".
        AdjustSdk.getInstance().adjustInappPayEvent(event_token,Currency_Amount,Currency_Code,Receipt_ID+System.currentTimeMillis());
    }
}
