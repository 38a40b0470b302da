/*
 * Keeps boolean flags in one private preferences file of the current Unity activity.
 * InitSharedPreferences must run first; before that, preferences is null and ReadBool and
 * WriteBool throw.
 */
package com.garsavik.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

/** Flags kept in the app's SharedPreferences, so they last across launches. */
public class PreferencesUtil {
    private static SharedPreferences preferences;

    public static void InitSharedPreferences() {
        // UnityPlayer.currentActivity must be non-null when this runs.
        preferences = UnityPlayer.currentActivity.getSharedPreferences("garsavik_sdk", Context.MODE_PRIVATE);
    }

    public static boolean ReadBool(String key) {
        // A key that was never written reads as false.
        return preferences.getBoolean(key, false);
    }

    public static void WriteBool(String key, boolean value) {
        // apply makes the value readable at once and writes it to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
