package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for UMeng analytics: keeps the events, profile sign-ins and error reports it is sent. */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static final List<String> sent = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) { }
    public static void onEvent(Context context, String eventId) { sent.add("event " + eventId); }
    public static void onEvent(Context context, String eventId, String label) { sent.add("event " + eventId + " " + label); }
    /**
     * This stub records only the id and value and drops the map that UMeng would send.
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) { sent.add("event " + eventId + " =" + value); }
    public static void onProfileSignIn(String provider, String userId) { sent.add("signIn " + provider + " " + userId); }
    public static void onProfileSignOff() { sent.add("signOff"); }
    public static void onKillProcess(Context context) { }
    public static void reportError(Context context, String error) { sent.add("error " + error); }
}
