package com.jallalix.fable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.garsavik.sdk.ainternal.NumOneUnitySDK;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> app;

    @Before
    public void clear() {
        // These lists are static and outlive a test, so they are emptied first; otherwise an
        // earlier test's entries would show up in these assertions.
        UnityPlayer.currentActivity = null;
        UnityPlayer.messages.clear();
        MobclickAgent.sent.clear();
        AppsFlyerLib.events.clear();
        Adjust.tracked.clear();
    }

    @After
    public void settings() {
        System.clearProperty("adjust.network");
        System.clearProperty("appsflyer.af_status");
        System.clearProperty("applovin.fill");
    }

    private UnityPlayerActivity launch() {
        // setup drives create, start, postCreate, resume and visible, leaving the activity shown.
        app = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return app.get();
    }

    private NumOneUnitySDK game() {
        // Runs every task posted to the main looper so far, so posted callbacks such as ad loads
        // and game messages have arrived before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return NumOneUnitySDK.Instance;
    }

    @Test
    public void startShowsEngineAndKeepsNewUserFlag() {
        UnityPlayerActivity first = launch();
        // The engine view must be the first child of the content view.
        assertSame(first.mUnityPlayer, ((android.view.ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(first.isNewUser);
        assertTrue(MobclickAgent.sent.contains("event online_init"));
        assertTrue(FacebookSdk.isInitialized());
        // A second activity created while the first is alive finishes itself at once.
        UnityPlayerActivity second = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
        assertTrue(second.isFinishing());
        app.pause().stop().destroy();
        // After the first launch is destroyed, the next launch no longer counts as a new user, so
        // the flag must last across launches.
        assertFalse(launch().isNewUser);
    }

    @Test
    public void lifecycleAndInputReachEngine() {
        UnityPlayerActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        UnityPlayer player = activity.mUnityPlayer;
        app.pause().stop().destroy();
        // Launch gives start, focus and resume in that order. The key event follows, then a single
        // lowMemory for the two trim levels, then pause, stop and destroy.
        assertEquals("[start, windowFocusChanged true, resume]", player.calls.subList(0, 3).toString());
        assertTrue(player.calls.get(3).startsWith("injectEvent KeyEvent { action=ACTION_DOWN"));
        assertEquals("[lowMemory, pause, stop, destroy]", player.calls.subList(4, 8).toString());
    }

    @Test
    public void messagesReachGame() {
        launch();
        UnityPlayerActivity.UnitySendMessage("fn", "param");
        NumOneUnitySDK.UnitySendMessage("fn2", "p2");
        game();
        // Both send paths reach the game object named "[Channel]", in call order.
        assertEquals("[[Channel] fn(param), [Channel] fn2(p2)]", UnityPlayer.messages.toString());
    }

    @Test
    public void deviceFacts() {
        launch();
        // The expected values follow this build's version settings and the SDK level Robolectric
        // emulates.
        assertEquals(5, game().fableu3d_ver_code());
        assertEquals("1.0.4", game().fableu3d_ver());
        assertEquals(35, game().fableu3d_sdk_int());
        assertEquals(android.os.Build.MODEL, game().fableu3d_dev_model());
        // Launch logs af_online_login to AppsFlyer as its first event, with a pass_time value.
        assertTrue(AppsFlyerLib.events.get(0).startsWith("af_online_login {pass_time="));
    }

    @Test
    public void copyShowsTipOnlyWhenGiven() {
        UnityPlayerActivity activity = launch();
        // An empty tip shows no toast; a non-empty tip becomes the toast text once the code is on
        // the clipboard.
        game().fableu3d_copy("code", "");
        game();
        assertNull(ShadowToast.getLatestToast());
        game().fableu3d_copy("code2", "copied");
        game();
        assertEquals("code2", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsReachUMengAndRepeatedErrorIsSentOnce() {
        launch();
        game().fableu3d_onProfileSignIn("u1");
        game().fableu3d_onEventParam("lvl", "3");
        game().fableu3d_reportError("E");
        // Repeating "E" sends it only once, while "F", a different text, is still sent.
        game().fableu3d_reportError("E");
        game().fableu3d_reportError("F");
        assertEquals("[event online_init, signIn GooglePlay u1, event lvl 3, error E, error F]", MobclickAgent.sent.toString());
    }

    @Test
    public void organicInstallSendsNothing() {
        launch();
        game();
        // With the default "Organic" network and af_status, the game is sent no message.
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void adjustNonOrganicIsStoredAndResentAtNextLaunch() {
        // "facebook" is non-organic, so this launch sends OnNoWithTheWind.
        System.setProperty("adjust.network", "facebook");
        launch();
        game();
        assertEquals("[[Channel] OnNoWithTheWind()]", UnityPlayer.messages.toString());
        app.pause().stop().destroy();
        // The network is now "Organic", yet the result stored by the first launch still sends the
        // message.
        System.setProperty("adjust.network", "Organic");
        UnityPlayer.messages.clear();
        launch();
        game();
        assertEquals("[[Channel] OnNoWithTheWind()]", UnityPlayer.messages.toString());
    }

    @Test
    public void appsFlyerNonOrganicIsSentAndLogged() {
        // With a non-organic af_status and one fableu3d_debug call, the game gets exactly two
        // messages, and AppsFlyer's first logged event is af_online_open_paypal.
        System.setProperty("appsflyer.af_status", "Non-organic");
        launch();
        game().fableu3d_debug();
        game();
        assertEquals(2, UnityPlayer.messages.size());
        assertTrue(AppsFlyerLib.events.get(0).startsWith("af_online_open_paypal"));
    }

    @Test
    public void rewardedAdIsShownAndRevenueGoesToAdjust() {
        launch();
        // The rewarded ad loads at launch, so once the looper has run, the preload check is true.
        assertTrue(game().fableu3d_isPreLoadVideoAdSuccess("p"));
        game().fableu3d_showVideoAd("p");
        assertEquals("[[Channel] onVideoAdOpen(rewarded_video), [Channel] onVideoAdRewarded(rewarded_video), [Channel] onVideoAdClosed(rewarded_video)]", UnityPlayer.messages.toString());
        assertTrue(MobclickAgent.sent.contains("event online_new_user_video_ad_complete"));
        assertTrue(AppsFlyerLib.events.contains("af_online_video_ad_complete"));
        // The first Adjust record is the MAX ad revenue, tracked under the applovin_max_sdk
        // source.
        assertEquals("applovin_max_sdk", ((AdjustAdRevenue) Adjust.tracked.get(0)).source);
    }

    @Test
    public void failedAdLoadIsRetriedAfterBackOff() {
        // With no fill, the launch load fails. The retry must come after the backoff: not ready
        // 1.9 s later, ready by 2.1 s.
        System.setProperty("applovin.fill", "false");
        UnityPlayerActivity activity = launch();
        game();
        // The setting is cleared before the retry so the retried load fills.
        System.clearProperty("applovin.fill");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.noAdsSDK.rewardedAd.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.noAdsSDK.rewardedAd.isReady());
    }

    @Test
    public void rateLaunchesReviewFlow() {
        launch();
        game().fableu3d_rate();
        // The review flow counts as launched when the ReviewApiSDK tag logs "successtask".
        assertTrue(ShadowLog.getLogsForTag("ReviewApiSDK").stream().anyMatch(log -> log.msg.equals("successtask")));
    }

    @Test
    public void storePageOpens() {
        UnityPlayerActivity activity = launch();
        game().fableu3d_openAppInGooglePlayByWeb("com.jallalix.fable");
        game();
        // The store intent's data must end with details?id= followed by the package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=com.jallalix.fable"));
    }

    @Test
    public void advertisingIdIsFetchedInBackground() throws InterruptedException {
        launch();
        // The id is fetched on another thread, so the test polls up to 50 times at 100 ms, about 5
        // s, before requiring it.
        for (int i = 0; i < 50 && game().fableu3d_idfa() == null; i++) Thread.sleep(100);
        assertNotNull(NumOneUnitySDK.Instance.fableu3d_idfa());
    }
}
