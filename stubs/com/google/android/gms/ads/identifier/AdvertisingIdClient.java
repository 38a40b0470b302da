package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Play services' advertising id client (the served one needs the Google Play
 * services app, which this host lacks): one id per device, kept in preferences.
 */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        if (!preferences.contains("id")) preferences.edit().putString("id", UUID.randomUUID().toString()).apply();
        return new Info(preferences.getString("id", null));
    }

    public static class Info {
        private final String id;

        Info(String id) { this.id = id; }

        public String getId() { return id; }
    }
}
