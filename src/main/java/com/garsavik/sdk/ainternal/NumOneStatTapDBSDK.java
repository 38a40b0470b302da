/*
 * Keeps the same activity and logging fields as the other wrappers. Init, TapDB_Start and the two
 * tracking methods do no work and return at once, so only UnitySendMessage and KZLog have an
 * effect.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garsavik.sdk.config.SdkLogConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class NumOneStatTapDBSDK {
    private Activity currActivity;
    private Activity unityPlayer;
    private Context currAtivityContext;
    private Long appStartupTime ;
    /**
     * Copied from SdkLogConfig.UseStatTapDBLog when the instance is created. It only gates KZLog.
     */
    private boolean KZ_isLog = SdkLogConfig.UseStatTapDBLog;

    /**
     * Holds no state. It posts to Unity's UI thread and calls method fun with parm on the
     * "[Channel]" GameObject.
     */
    public static void UnitySendMessage(final String fun, final String parm)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage( "[Channel]", fun,  parm);
            }
        });
    }

    private void TapDB_Start()
    {
    }

    private void TapDB_TrackEvent(String event_id, JSONObject json_param)
    {
    }

    private void TapDB_IAPTrackEvent(String order_id, String product_id, long value_in_cents, String currency_type, String payment_type)
    {
    }

    public void Init( Activity in_currActivity ) {
    }
    public void KZLog(String key, String val)
    {
        if( KZ_isLog ) {
            Log.d(key, val);
        }
    }
}
