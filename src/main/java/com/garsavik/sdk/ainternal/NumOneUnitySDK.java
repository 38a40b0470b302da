package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.garsavik.sdk.config.SdkLogConfig;
import com.jallalix.fable.BuildConfig;
import com.safedk.android.utils.Logger;

public class NumOneUnitySDK {

	//member---------------------------------------------------
	private Context 	  currAtivityContext;
	private Activity  	  unityPlayer;
	private Activity	  currActivity;
	private Long		  appStartupTime;
	
	private NumOneStatUMengSDK  noStatUMengSDK;
	private NumOneStatTapDBSDK  noStatTapDBSDK;
	private NumOneAdjustSDK		noAdjustSDK;
	private NumOneAfSDK  		noAfSDK;
	private NumOneAdsSDK 	    noAdsSDK;
	private NumOneReviewApiSDK   noreviewApiSDK;
	
	private boolean 	  KZ_isLog 			 	= SdkLogConfig.UseUnityLog;			  //Log总开关
	private String		  U3D_Unity_LOG_TAG     = "NSDK_U3D_Unity_LOG_TAG";
	
	
	public void init() {
    }
	
	//----------------------------------------------------- U3D接口 OnEvent_ -----------------------------------------------------
	private String   googleAdid;
	public static NumOneUnitySDK Instance;
	
	private void GetFetchGoogleAdid() { //在后台线程获取Google广告ID
		 new Thread() {
			 public void run() {
				 try {
					 googleAdid = AdvertisingIdClient.getAdvertisingIdInfo(currAtivityContext).getId();
				 }catch ( Exception e ) {
				 }
			 }
		 }.start();
	}
		
	public static void UnitySendMessage(final String fun, final String parm) {
		com.unity3d.player.UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				com.unity3d.player.UnityPlayer.UnitySendMessage("[Channel]", fun, parm);
			}
		});
	}
	
	public void Init(Activity tempCurrActivity, NumOneStatUMengSDK tempStatUMengSDK, NumOneStatTapDBSDK tempStatTapDBSDK, NumOneAdjustSDK tempAdjustSDK, NumOneAfSDK tempAfSDK, NumOneAdsSDK tempAdsSDK, NumOneReviewApiSDK tempreviewApiSDK){
		appStartupTime = System.currentTimeMillis() * 1000;//微妙
		currActivity    = tempCurrActivity;
		currAtivityContext = tempCurrActivity;
		unityPlayer		= tempCurrActivity;
		noStatUMengSDK = tempStatUMengSDK;
		noStatTapDBSDK = tempStatTapDBSDK;
		noAdjustSDK	 = tempAdjustSDK;
		noAfSDK		 = tempAfSDK;
		noAdsSDK	 = tempAdsSDK;
		noreviewApiSDK = tempreviewApiSDK;

		Instance = this;
		GetFetchGoogleAdid();//获取IdFA
	}


	public void KZLog(String TAG, String str) {
		if ( KZ_isLog ) {
			Log.d( TAG , str);
		}
	}

	
	public String fableu3d_pg(){
		String pg = "com.example.fable";
		KZLog(U3D_Unity_LOG_TAG,"getPackage: "+pg);
		return pg;
	}
	
	
	public int fableu3d_ver_code() {
		int versionCode = BuildConfig.VERSION_CODE;
		KZLog(U3D_Unity_LOG_TAG,"ver_code: "+versionCode);
		return versionCode;
	}
	
	
	public String fableu3d_ver(){
		String appVer = BuildConfig.VERSION_NAME;
		KZLog(U3D_Unity_LOG_TAG,"ver: "+appVer);
		return appVer;
	}
	
	
	public int fableu3d_sdk_int() {
		int sdk = android.os.Build.VERSION.SDK_INT;
		KZLog(U3D_Unity_LOG_TAG,"sdk_int: "+sdk);
		return sdk;
	}
	
	
	public String fableu3d_os_ver(){
		String os_ver = "";
		KZLog(U3D_Unity_LOG_TAG, "os_ver: "+os_ver);
		return os_ver;
	}
	
	public String fableu3d_dev_fac() {
		String vendor = Build.MANUFACTURER;
		if (TextUtils.isEmpty(vendor)) {
	        return "";
	    }
		
		// 过滤中文
	    vendor = vendor.replaceAll("[^\\u0000-\\u007F]", " ");

		KZLog(U3D_Unity_LOG_TAG,"dev_fac: "+vendor);
		return vendor.trim();
	}
	
	public String fableu3d_dev_model() {
		noAfSDK.AF_TrackTimeEvent("af_online_login");
		Log.d("pen_", "pen_");
		String   model   =   Build.MODEL; 
		if   (TextUtils.isEmpty(model))   {
	        return   "";
	    }
		
		// 过滤中文
	    model = model.replaceAll("[^\\u0000-\\u007F]", " ");
	    
		KZLog(U3D_Unity_LOG_TAG,"dev_model: "+model);
		return model.trim();
	}


	public String fableu3d_aid() {
		String aid = "aid";
		KZLog(U3D_Unity_LOG_TAG,"aid: "+aid);
		return aid;
	}
	
	
	public String fableu3d_umid(){
		String umid = "";
		KZLog(U3D_Unity_LOG_TAG,"umid: "+umid);
		return umid;
	}
	
	
	public String fableu3d_imsi() {
		String imsi = "";
		KZLog(U3D_Unity_LOG_TAG,"imsi: "+imsi);
		return imsi;
	}
	
	
	public String fableu3d_lang() {
		String lang = currActivity.getResources().getConfiguration().locale.toString();
		KZLog(U3D_Unity_LOG_TAG,"lang:"+lang);
		return lang;
    }
	
	
	public String fableu3d_channel(){
		String ch = "";
		KZLog(U3D_Unity_LOG_TAG,"channel: "+ch);
		return ch;
	}
	
	
	public void fableu3d_copy(final String value, final String tip){
		currActivity.runOnUiThread(new Runnable() {
			public void run() {
		        // 得到剪贴板管理器
		        ClipboardManager cmb = (ClipboardManager)currActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		        ClipData clip = ClipData.newPlainText("Label", value);
		        if (cmb != null) {
		        	cmb.setPrimaryClip(clip);

		            if(!TextUtils.isEmpty(tip)){
		                Toast.makeText(currActivity,tip,Toast.LENGTH_SHORT).show();
		            }
		        }
				
				KZLog(U3D_Unity_LOG_TAG, "copy: value:"+value+",tip:"+tip);
			}
		});
		
		
	}
	
	
	public void fableu3d_onProfileSignIn(String UID){
		noStatUMengSDK.SendProfileSignIn(UID);
	}
	
	
	public void fableu3d_onEvent(String eventId){
		noStatUMengSDK.SendEvent(eventId);
	}
	
	
	public void fableu3d_onEventParam(String eventId, String label){
		noStatUMengSDK.SendEventParam(eventId, label);
	}
	
	
	public void fableu3d_onEventValue(String eventId, int value){
		noStatUMengSDK.SendEventValue(eventId, value);
	}
	
	
	public String fableu3d_getCountry(){
		String countryCode = java.util.Locale.getDefault().getCountry();
		KZLog(U3D_Unity_LOG_TAG,"getCountry:"+countryCode); 
		return countryCode;
	}
	
	
	public boolean fableu3d_isProxy() {
		boolean isProxy = false;
		KZLog(U3D_Unity_LOG_TAG,"isProxy: "+isProxy);
		return isProxy;
	}
	
	
	public boolean fableu3d_isVPN() {
		boolean isVPN = false;
		KZLog(U3D_Unity_LOG_TAG,"isVPN: "+isVPN);
		return isVPN;
	}
	
	
	
	public boolean fableu3d_isRoot() {
		boolean isRoot = false;
		KZLog(U3D_Unity_LOG_TAG,"isRoot: "+isRoot);
		return isRoot;
	}
	
	
	public boolean fableu3d_debug() {
		noAdjustSDK.SendAdjustStatus_Non_organic();
		noAfSDK.SendAFStatus_Non_organic();
		
    	return false;
	}
	

	public String fableu3d_getBillingProductOriginalPrice(String productUId){
		KZLog(U3D_Unity_LOG_TAG,"getBillingProductOriginalPrice: "+productUId);
		return "$2";
    }
	

	public String fableu3d_getBillingProductPrice(String productUId){
		KZLog(U3D_Unity_LOG_TAG,"getBillingProductPrice: "+productUId);
		return "$1";
    }
	
	
	public void fableu3d_queryBillingProductDetails(String productUId){
		KZLog(U3D_Unity_LOG_TAG,"queryBillingProductDetails: "+productUId);
    }
	
	
	public void fableu3d_queryBillingPurchaseHistory(){
		KZLog(U3D_Unity_LOG_TAG,"queryBillingPurchaseHistory: ");
    }
	
	
	public boolean fableu3d_isBillingInitSuccess(){
		KZLog(U3D_Unity_LOG_TAG,"isBillingInitSuccess: ");
		return false;
    }
	
	
	public void fableu3d_launchBillingFlow(String productUId){
    }
	
	
	public void fableu3d_toast(final String value){
		currActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(currActivity, value, Toast.LENGTH_SHORT ).show();
			}
		});
	}
	
	
	public void fableu3d_reportError(String value){
		noStatUMengSDK.SendReportError(value);
	}
	
	
	public String fableu3d_idfa(){
		return googleAdid;
	}
	
	public void fableu3d_rate(){
		KZLog(U3D_Unity_LOG_TAG,"rate");
		noreviewApiSDK.reviewApi();
	}
	
	
	public void fableu3d_openAppInGooglePlayByPg(final String pg){
		currActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					startActivitySafely(currActivity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.login_google.com/store/apps/details?id=" + pg)));
				} catch (Exception e) {
				}
			}
		});
	}
	
	
	public void fableu3d_openAppInGooglePlayByWeb(final String pg){
		currActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					startActivitySafely(currActivity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.login_google.com/store/apps/details?id=" + pg)));
				} catch (Exception e) {
				}
			}
		});
	}
	
	
	//记录调用后启动Activity，intent为空时忽略
	private static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
	
	//--------------------------------------------------------------fableu3d-ads接口--------------------------------------------------------------
	public void fableu3d_showVideoAd(String placementKey){
		KZLog(U3D_Unity_LOG_TAG,"showVideoAd placementKey : " + placementKey);
		noAdsSDK.ShowAd_Video();
	}
	
	public void fableu3d_preLoadVideoAd(String placementKey){
		KZLog(U3D_Unity_LOG_TAG,"preLoadVideoAd: placementKey" + placementKey);
		if(noAdsSDK.rewardedAd != null)
			noAdsSDK.rewardedAd.loadAd();
	}
	
	public boolean fableu3d_isPreLoadVideoAdSuccess(String placementKey){//是否预加载成功
		KZLog(U3D_Unity_LOG_TAG,"isPreLoadVideoAdSuccess:" + placementKey);
		boolean ready = noAdsSDK.rewardedAd != null && noAdsSDK.rewardedAd.isReady();
		if(ready){
			return true;
		} else{
			if(noAdsSDK.rewardedAd != null)
				noAdsSDK.rewardedAd.loadAd();
			return false;
		}
	}
	
	public void fableu3d_setIntstitlAdInterval(int interval){
		KZLog(U3D_Unity_LOG_TAG,"setIntstitlAdInterval： " + interval);
	}
	
	public void fableu3d_showInterstitialAd(String placementKey){
		KZLog(U3D_Unity_LOG_TAG,"showVideoAd placementKey : " + placementKey);
	}
	public void fableu3d_preLoadInterstitialAd(String placementKey){
		KZLog(U3D_Unity_LOG_TAG,"preLoadInterstitialAd: " + placementKey);
	}
	
	public boolean fableu3d_isPreLoadIntersititialAd(String placementKey){
		KZLog(U3D_Unity_LOG_TAG,"isPreLoadIntersititialAd placementKey : "+placementKey);
		return false;
	}
}
