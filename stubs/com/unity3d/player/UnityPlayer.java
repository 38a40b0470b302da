package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Unity engine's player view: keeps the messages the game is sent and the calls it gets. */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public static final List<String> messages = new ArrayList<>();
    public final List<String> calls = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * This stub only records and prints the message, whereas Unity calls the named method on the
     * named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        String message = gameObject + " " + method + "(" + param + ")";
        messages.add(message);
        System.out.println("UnitySendMessage " + message);
    }

    public boolean injectEvent(InputEvent event) { calls.add("injectEvent " + event); return true; }
    public void newIntent(Intent intent) { calls.add("newIntent " + intent); }
    public void configurationChanged(Configuration config) { calls.add("configurationChanged"); }
    public void pause() { calls.add("pause"); }
    public void resume() { calls.add("resume"); }
    public void windowFocusChanged(boolean hasFocus) { calls.add("windowFocusChanged " + hasFocus); }
    public void lowMemory() { calls.add("lowMemory"); }
    public void start() { calls.add("start"); }
    public void stop() { calls.add("stop"); }

    public void destroy() {
        calls.add("destroy");
        currentActivity = null;
    }
}
