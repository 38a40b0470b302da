package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: initialisation calls back at once. */
public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinUserSegment userSegment = new AppLovinUserSegment();
    public String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) { return instance; }

    public void setMediationProvider(String provider) { mediationProvider = provider; }

    public AppLovinUserSegment getUserSegment() { return userSegment; }

    /**
     * AppLovin's own start runs asynchronously and calls back later on the main thread.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
