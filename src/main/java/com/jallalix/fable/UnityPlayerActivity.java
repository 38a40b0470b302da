/*
 * Hosts the Unity player and wires up the game's analytics, attribution, ads and review helpers.
 * onCreate finishes any second instance when a Unity activity already exists. Otherwise it builds
 * the player, records whether this is the first launch, initialises each helper and hands them all
 * to a NumOneUnitySDK, reachable through SUPActivity and GetGameSDK. The remaining overrides
 * forward lifecycle, focus, configuration, memory and input events to the player, so Unity's state
 * follows the activity's.
 */
package com.jallalix.fable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.garsavik.sdk.ainternal.NumOneAdjustSDK;
import com.garsavik.sdk.ainternal.NumOneAdsSDK;
import com.garsavik.sdk.ainternal.NumOneAfSDK;
import com.garsavik.sdk.ainternal.NumOneReviewApiSDK;
import com.garsavik.sdk.ainternal.NumOneStatTapDBSDK;
import com.garsavik.sdk.ainternal.NumOneStatUMengSDK;
import com.garsavik.sdk.ainternal.NumOneUnitySDK;
import com.garsavik.sdk.mgr.FaceBookMgr;
import com.garsavik.sdk.util.PreferencesUtil;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    /**
     * Fixed at false, so KZLog in this class never logs.
     */
    private boolean KZ_isLog = false;

    public NumOneAdjustSDK noAdjustSDK;
    public NumOneStatTapDBSDK noStatTapDBSDK;
    public NumOneStatUMengSDK noStatUMengSDK;
    public NumOneAfSDK noAfSDK;
    public NumOneAdsSDK noAdsSDK;
    public NumOneUnitySDK noUnitySDK;
    public  NumOneReviewApiSDK noreviewApiSDK;
    public boolean isNewUser;
    protected UnityPlayer mUnityPlayer;
    /**
     * Static handle set in onCreate to the instance that built the player.
     */
    public static UnityPlayerActivity SUPActivity;
    /**
     * Milliseconds since the epoch multiplied by 1000, so the stored value is in microseconds.
     */
    private Long appStartupTime;
    private Activity currActivity;
    private Context currAtivityContext;

    /**
     * Same forwarding as in the Adjust helper: the call is queued on Unity's UI thread and
     * delivered to the object "[Channel]".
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
    public NumOneUnitySDK  GetGameSDK(){
        return noUnitySDK;
    }

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Title removal has to be requested before any content view is set, so it precedes
        // setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // When a Unity activity already exists, this instance closes itself without creating a
        // player, leaving mUnityPlayer and all helpers null.
        if (UnityPlayer.currentActivity != null)	{
            finish();
        } else {
            // The "unity" extra goes through updateUnityCommandLineArguments and is stored back
            // before the player is created, so a subclass override can change it first.
            String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
            getIntent().putExtra("unity", cmdLine);

            mUnityPlayer = new UnityPlayer(this);
            setContentView(mUnityPlayer);
            mUnityPlayer.requestFocus();
            SUPActivity=this;
            appStartupTime = System.currentTimeMillis() * 1000;

            currActivity=this;
            currAtivityContext=this;

            // Preferences are set up before any read, because both the first-launch check below
            // and the Adjust helper's stored flag depend on them.
            PreferencesUtil.InitSharedPreferences();
            // The "IsNot_NewUser" flag is written only on the first launch, so isNewUser is true
            // once and false on every later start.
            if(!PreferencesUtil.ReadBool("IsNot_NewUser")) {
                isNewUser=true;
                PreferencesUtil.WriteBool("IsNot_NewUser", true);
            }else{
                isNewUser=false;
            }

            noStatUMengSDK=new NumOneStatUMengSDK();
            noStatUMengSDK.Init(this);

            noStatTapDBSDK=new NumOneStatTapDBSDK();
            noStatTapDBSDK.Init(this);

            noAdjustSDK=new NumOneAdjustSDK();
            noAdjustSDK.Init(this);

            noAfSDK=new NumOneAfSDK();
            noAfSDK.Init(this);

            noAdsSDK=new NumOneAdsSDK();
            noAdsSDK.Init(this);

            noreviewApiSDK=new NumOneReviewApiSDK();
            noreviewApiSDK.init(this,currAtivityContext);

            // Created last because it receives every other helper instance.
            noUnitySDK=new NumOneUnitySDK();
            noUnitySDK.Init(this,noStatUMengSDK,noStatTapDBSDK,noAdjustSDK,noAfSDK,noAdsSDK,noreviewApiSDK);

            FaceBookMgr.getInstance().InitApplicationFaceBook(getApplication());
        }
	}

    /**
     * Hook that returns the arguments unchanged; a subclass can override it to rewrite them.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
    @Override protected void onNewIntent(Intent intent)
    {
        // Replace the stored intent with the new one and pass it on to Unity.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level triggers lowMemory; other trim levels go only to the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) { mUnityPlayer.lowMemory(); }
    }

    // Force event injection of multiple-type key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player, while all other keys take the normal
        // dispatch and reach onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The null check covers the instance finished early in onCreate, which never created a
        // player.
        if (mUnityPlayer!=null) {mUnityPlayer.destroy();}
        super.onDestroy();
    }


    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Start Unity
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
        // Focus is reported to Unity as gained on every start, without waiting for the window's
        // own focus callback.
        this.onWindowFocusChanged(true);
    }

    // Stop Unity
    @Override protected  void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    public void KZLog(String tag, String message) {
        if (KZ_isLog) {
            Log.d(tag, message);
        }
    }
}
