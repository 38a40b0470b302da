package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer SDK: start delivers conversion data whose af_status comes from the
 * "appsflyer.af_status" setting (a system property), "Organic" when none; logged events are kept.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public static final List<String> events = new ArrayList<>();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() { return instance; }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub delivers conversion data at once with only af_status, whereas AppsFlyer sends it
     * later and with more fields.
     */
    public void start(Context context, String devKey, AppsFlyerRequestListener requestListener) {
        listener.onConversionDataSuccess(Collections.singletonMap("af_status", System.getProperty("appsflyer.af_status", "Organic")));
        requestListener.onSuccess();
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) { logEvent(context, eventName, values, null); }

    public void logEvent(Context context, String eventName, Map<String, Object> values, AppsFlyerRequestListener requestListener) {
        events.add(values == null ? eventName : eventName + " " + values);
        if (requestListener != null) requestListener.onSuccess();
    }

    /** One id per install, kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        if (!preferences.contains("uid")) preferences.edit().putString("uid", UUID.randomUUID().toString()).apply();
        return preferences.getString("uid", null);
    }

    /**
     * Ignored here, whereas AppsFlyer's own turns its debug logs on.
     */
    public void setDebugLog(boolean debug) { }
}
