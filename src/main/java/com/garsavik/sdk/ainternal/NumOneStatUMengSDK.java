/*
 * Wraps the Umeng analytics agent behind simple calls. Init must run first: it stores the given
 * Activity as the context used by the event and error calls, then runs UMeng_Start. UMeng_Start
 * pre-initialises and then initialises Umeng with the configured app key and channel, turns on
 * automatic page collection and logs an online_init event. The Send methods pass event names,
 * labels, numbers, sign-in and error reports straight to MobclickAgent.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garsavik.sdk.config.SdkAppConfig;
import com.garsavik.sdk.config.SdkLogConfig;
import com.garsavik.sdk.config.SdkStatUMengConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

public class NumOneStatUMengSDK {

	//member---------------------------------------------------
	private Context 	  currAtivityContext;//得到主Activity，适用于友盟分析之类
	private Activity  	  unityPlayer;
	private Activity	  currActivity;
	private Long		  appStartupTime;
	/**
	 * Read once when the object is built, so changing SdkLogConfig later has no effect on this
	 * instance.
	 */
	private boolean 	  KZ_isLog 			 	= SdkLogConfig.UseStatUMengLog;			  //Log总开关
	private String m_SendReportError_lastString = null;


	//main------------------------------------------------------
	public NumOneStatUMengSDK() {	}	


	private void UMeng_Start() {  //stat

		//友盟引入 start
		UMConfigure.setLogEnabled(false); //设置LOG开关
		// preInit runs before init with the same key and channel; init's last argument is an empty
		// push secret.
		UMConfigure.preInit(currAtivityContext, SdkStatUMengConfig.UMengAppKey, SdkAppConfig.Channel);
		UMConfigure.setProcessEvent(false);//设置多进程模式
		UMConfigure.init(currAtivityContext, SdkStatUMengConfig.UMengAppKey, SdkAppConfig.Channel, UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		//友盟引入 end


		//KZ在线初始化成功
		MobclickAgent.onEvent(currAtivityContext, "online_init");
	}


	public void Init(Activity tempCurrActivity){
		// Milliseconds times 1000 gives microseconds, for example 1500 ms becomes 1,500,000.
		appStartupTime = System.currentTimeMillis() * 1000;//微妙
		currActivity    = tempCurrActivity;
		currAtivityContext = tempCurrActivity;
		unityPlayer		= tempCurrActivity;
		UMeng_Start();
	}


	public void KZLog(String TAG, String str) {
		if ( KZ_isLog ) {
			Log.d( TAG , str);
		}
	}
	public void SendEvent( String keyString  ){
		MobclickAgent.onEvent(currAtivityContext , keyString);
    }
    
	public void SendEventParam( String keyString , String resultString ){
		MobclickAgent.onEvent(currAtivityContext, keyString, resultString);
    }
    
    
    /**
     * Makes the same call as SendEventValue: duration is sent as the numeric value with no
     * attribute map.
     */
    public void SendEventTime( String keyString ,int duration ){
		MobclickAgent.onEventValue(currAtivityContext, keyString, null, duration);
    }
    
    
    public void SendEventValue( String keyString ,int value ){
    	MobclickAgent.onEventValue(currAtivityContext, keyString, null, value);
    }
    
    
    public void SendProfileSignIn(String userID ){
    	// The configured channel is sent as the account provider together with the user ID.
    	MobclickAgent.onProfileSignIn(SdkAppConfig.Channel, userID);
    }
    
    
    private void SendProfileSignOff(){
    	MobclickAgent.onProfileSignOff();
    }
    
    
    private void InitiativeKillProcess(){
		MobclickAgent.onKillProcess(currAtivityContext);//保存数据
    }
    
    
    /**
     * Static, so it works without Init, but it needs UnityPlayer.currentActivity to be set; it
     * posts to the UI thread before messaging the Unity object named "[Channel]".
     */
    public static void UnitySendMessage(final String fun, final String parm) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("[Channel]", fun, parm);
			}
		});
	}


	//相同的错误不重复上报
	public void SendReportError( String errorString ) {
		// Only a repeat of the immediately previous message is suppressed; A,B,A still reports A
		// twice. A null errorString throws here, and the first non-null message is always sent
		// because the field starts as null.
		if ( !errorString.equals(m_SendReportError_lastString) ) {
			m_SendReportError_lastString = errorString;
			MobclickAgent.reportError(currAtivityContext, errorString);
		}
	}
		
	

}
