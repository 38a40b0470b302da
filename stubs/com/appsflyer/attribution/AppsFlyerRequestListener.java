package com.appsflyer.attribution;

/** Stand-in for AppsFlyer's request callback. */
public interface AppsFlyerRequestListener {
    void onSuccess();
    void onError(int code, String message);
}
