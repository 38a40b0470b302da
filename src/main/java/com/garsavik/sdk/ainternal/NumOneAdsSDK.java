/*
 * Wraps AppLovin MAX ads for the Unity game. Init stores the activity and starts the SDK, and the
 * SDK's initialization callback creates and loads the rewarded ad. The rewarded-ad listener passes
 * lifecycle events to Unity through UnitySendMessage. It also reports impressions and rewards to
 * the AppsFlyer, Adjust and UMeng helpers reached through UnityPlayerActivity.SUPActivity. The ad
 * is reloaded after each close or display failure, and load failures are retried with a capped
 * exponential backoff. ShowAd_Video logs the tap, then shows the ad if it is ready or requests a
 * load. Every method that builds an ad uses currActivity, so Init must run first.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.jallalix.fable.UnityPlayerActivity;
import com.garsavik.sdk.config.SdkAdsConfig;
import com.garsavik.sdk.config.SdkLogConfig;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

public class NumOneAdsSDK {
    private Activity currActivity;
    private Activity unityPlayer;
    private Context currAtivityContext;
    private Long appStartupTime ;
    private boolean KZ_isLog = SdkLogConfig.UseAdsLog;
    private String ADSInterstitia_LOG_TAG = "NSDK_ADSInterstitia_LOG_TAG";
    private String ADSVideo_LOG_TAG = "NSDK_ADSVideo_LOG_TAG";
    private String ADSBanner_LOG_TAG = "NSDK_ADSBanner_LOG_TAG";
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd rewardedAd;

    /**
     * Gates both the retry-counter reset in onAdLoaded and the backoff reload in onAdLoadFailed.
     * It starts true and nothing in this class sets it false.
     */
    private boolean isPollingRewardedAdRetry = true;
    /**
     * Counts consecutive rewarded-ad load failures. It drives the backoff delay and a successful
     * load resets it to zero.
     */
    private int rewardedAdRetryAttempt = 0;

    private void APPLOVIN_CreateInterstitialAd()
    {
        // The ad unit id comes from SdkAdsConfig and the ad is bound to the activity stored by
        // Init, so this must run after Init.
        interstitialAd = new MaxInterstitialAd( SdkAdsConfig.ADS_Interstitial, currActivity );
        interstitialAd.setListener(new MaxAdListener(){
            @Override
            public void onAdLoaded(MaxAd ad){
                KZLog(ADSInterstitia_LOG_TAG, "onAdLoaded");
            }
            @Override
            public void onAdDisplayed(MaxAd ad){
                KZLog(ADSInterstitia_LOG_TAG, "onAdDisplayed");
            }
            @Override
            public void onAdHidden(MaxAd ad){
                // A MAX interstitial can be shown once per load, so the next one is requested as
                // soon as the shown one closes. Load and display failures are only logged and are
                // not retried here.
                interstitialAd.loadAd();
            }
            @Override
            public void onAdClicked(MaxAd ad){
                KZLog(ADSInterstitia_LOG_TAG, "onAdClicked");
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error){
                KZLog(ADSInterstitia_LOG_TAG, "onAdLoadFailed");
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error){
                KZLog(ADSInterstitia_LOG_TAG, "onAdLoadFailed");
            }
        });
        interstitialAd.loadAd();
    }

    private void APPLOVIN_CreateRewardedAd()
    {
        // The listener set next receives every callback for this rewarded ad unit.
        rewardedAd = MaxRewardedAd.getInstance( SdkAdsConfig.ADS_RewardedAd, currActivity );

        rewardedAd.setListener( new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad){
                KZLog(ADSVideo_LOG_TAG, "onAdLoaded");

                // A successful load clears the failure count, so the next failure restarts the
                // backoff at 2 seconds.
                if( isPollingRewardedAdRetry == true) {
                    rewardedAdRetryAttempt = 0;
                }
            }
            @Override
            public void onAdDisplayed(MaxAd ad){
                // Impressions are reported to AppsFlyer, Unity and UMeng. The new-user event is
                // sent in addition to the general one, not instead of it.
                UnityPlayerActivity.SUPActivity.noAfSDK.AF_TrackEvent("af_online_video_ad_impress");

                KZLog(ADSVideo_LOG_TAG, "onAdDisplayed");
                UnitySendMessage("onVideoAdOpen", SdkAdsConfig.Video_AdId);
                if(UnityPlayerActivity.SUPActivity.isNewUser) {
                    UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_new_user_video_ad_impress");
                }
                UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_video_ad_impress");
            }
            @Override
            public void onAdHidden(MaxAd ad){
                KZLog(ADSVideo_LOG_TAG, "onAdHidden");
                UnitySendMessage("onVideoAdClosed", SdkAdsConfig.Video_AdId);
                // Reloading right after the close keeps an ad ready for the next ShowAd_Video
                // call.
                rewardedAd.loadAd();
            }
            @Override
            public void onAdClicked(MaxAd ad){
                KZLog(ADSVideo_LOG_TAG, "onAdClicked");
                UnitySendMessage("onVideoAdClick", SdkAdsConfig.Video_AdId);
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error){
                KZLog(ADSVideo_LOG_TAG, "onAdLoadFailed");
                if( isPollingRewardedAdRetry == true) {
                    rewardedAdRetryAttempt++;
                    // The delay is 2^min(6, attempts) seconds. The 1st failure waits 2 s, the 3rd
                    // waits 8 s, and the 6th and later each wait 64 s, so retries never space out
                    // beyond about a minute.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedAdRetryAttempt)));

                    // The no-argument Handler posts to the Looper of the thread running this
                    // callback, so the retry loadAd runs on that same thread.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run() {
                            rewardedAd.loadAd();
                        }
                    }, delayMillis );
                }
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error){
                KZLog(ADSVideo_LOG_TAG, "onAdDisplayFailed");
                // A display failure reaches Unity as the same onVideoAdClosed message as a normal
                // close, and the ad is then reloaded.
                UnitySendMessage("onVideoAdClosed", SdkAdsConfig.Video_AdId);

                rewardedAd.loadAd();
            }
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward){
                KZLog(ADSVideo_LOG_TAG, "onUserRewarded");
                // Unity is told about the reward before any analytics call, so the reward message
                // is already posted even if a later tracking call throws.
                UnitySendMessage("onVideoAdRewarded", SdkAdsConfig.Video_AdId);


                UnityPlayerActivity.SUPActivity.noAfSDK.AF_TrackEvent("af_online_video_ad_complete");

                UnityPlayerActivity.SUPActivity.noAdjustSDK.AdjustTrackMaxEvent(ad);
                // Revenue is a double concatenated with the unit: a revenue of 0.0125 is sent as
                // "0.0125USD".
                UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEventParam("online_ads_max_rewarded", ad.getRevenue() + "USD");
                if(UnityPlayerActivity.SUPActivity.isNewUser) {
                    UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_new_user_video_ad_complete");
                }
                UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_video_ad_complete");
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad){
                KZLog(ADSVideo_LOG_TAG, "onRewardedVideoStarted");
            }
            @Override
            public void onRewardedVideoCompleted(MaxAd ad){
                KZLog(ADSVideo_LOG_TAG, "onRewardedVideoCompleted");
            }
        });
        rewardedAd.loadAd();
    }
    private void CreateBannerAd()
    {
        final MaxAdView adView = new MaxAdView( SdkAdsConfig.ADS_Banner, currActivity );
        adView.setListener(new MaxAdViewAdListener()
        {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                KZLog(ADSBanner_LOG_TAG, "onAdLoaded");
                boolean isTablet     = AppLovinSdkUtils.isTablet( currActivity );
                // The banner is 90 dp tall on tablets and 50 dp elsewhere, converted to pixels.
                // For example, 50 dp at density 2.0 gives 100 px.
                int     heightPx     = AppLovinSdkUtils.dpToPx( currActivity, isTablet ? 90 : 50 );
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, heightPx );
                // With this flag fixed to true, the banner sits at top center with a 10 px top
                // margin. The else branch holds the bottom-placement variant.
                boolean                  isBannerPositionTop = true;
                if ( isBannerPositionTop )
                {
                    params.gravity = Gravity.TOP | Gravity.CENTER;
                    params.topMargin = 10;
                }
                else
                {
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    params.bottomMargin = 10;
                }
                // The view is attached to the activity stored by Init only when a load succeeds,
                // so a failed load leaves nothing on screen.
                unityPlayer.addContentView( adView, params );
            }

            @Override
            public void onAdDisplayed(MaxAd ad){
                KZLog(ADSBanner_LOG_TAG, "onAdDisplayed");
            }
            @Override
            public void onAdHidden(MaxAd ad){
                KZLog(ADSBanner_LOG_TAG, "onAdHidden");
            }
            @Override
            public void onAdClicked(MaxAd ad){
                KZLog(ADSBanner_LOG_TAG, "onAdClicked");
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error){
                KZLog(ADSBanner_LOG_TAG, "onAdLoadFailed");
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error){
                KZLog(ADSBanner_LOG_TAG, "onAdDisplayFailed");
            }

            @Override
            public void onAdExpanded(MaxAd ad){
                KZLog(ADSBanner_LOG_TAG, "onAdExpanded");
            }
            @Override
            public void onAdCollapsed(MaxAd ad){
                KZLog(ADSBanner_LOG_TAG, "onAdCollapsed");
            }
        });

        adView.loadAd();
    }

    /**
     * Holds no state. It posts to the UI thread of Unity's current activity, which delivers method
     * fun with argument parm to the GameObject named "[Channel]".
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

    public void APPLOVIN_Start()
    {
        // The mediation provider and user segment are set on the shared SDK instance before
        // initializeSdk runs.
        AppLovinSdk.getInstance( currActivity ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( currActivity ).getUserSegment().setName( "com.game.xxx" );
        AppLovinSdk.initializeSdk( currActivity, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized( final AppLovinSdkConfiguration configuration )
            {
                // AppLovin SDK is initialized, start loading the rewarded ad
                APPLOVIN_CreateRewardedAd();
            }
        } );
    }

    public void Init( Activity in_currActivity )
    {
        appStartupTime = System.currentTimeMillis() * 1000;
        // The activity must be stored before APPLOVIN_Start, which hands currActivity to the SDK
        // and to the rewarded ad it creates.
        currActivity = in_currActivity;
        currAtivityContext = in_currActivity;
        unityPlayer = in_currActivity;
        APPLOVIN_Start();
    }
    public void KZLog(String key, String val)
    {
        // KZ_isLog is copied from SdkLogConfig.UseAdsLog when the instance is created, so later
        // changes to that config do not affect an existing instance.
        if( KZ_isLog ) {
            Log.d(key, val);
        }
    }
    public void ShowAd_Interstitial()
    {
        // interstitialAd stays null until APPLOVIN_CreateInterstitialAd runs. If the ad exists but
        // is not ready, nothing happens and, unlike ShowAd_Video, no load is requested.
        if(interstitialAd != null)
        {
            if(interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }
    }
    public void ShowAd_Video()
    {
        // Button-click events are sent on every call, before the readiness check, so they count
        // taps whether or not an ad is shown.
        UnityPlayerActivity.SUPActivity.noAfSDK.AF_TrackEvent("af_online_video_ad_btn_clickt");

        if(UnityPlayerActivity.SUPActivity.isNewUser) {
            UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_new_user_video_ad_btn_clickt");
        }
        UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_video_ad_btn_clickt");

        if(rewardedAd != null) {
            if (rewardedAd.isReady()) {
                rewardedAd.showAd();

                // The valid-click events are sent only when showAd was actually called.
                if(UnityPlayerActivity.SUPActivity.isNewUser) {
                    UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_new_user_video_ad_btn_validclickt");
                }
                UnityPlayerActivity.SUPActivity.noStatUMengSDK.SendEvent("online_video_ad_btn_validclickt");
            }
            else
            {
                // When the ad is not ready, a load is requested and this tap shows nothing, so the
                // caller must call again once the ad has loaded.
                rewardedAd.loadAd();
            }
        }
    }
}
