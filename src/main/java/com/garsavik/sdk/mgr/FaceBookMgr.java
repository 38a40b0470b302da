/*
 * Starts the Facebook SDK and its app-event logging for an application, through one shared,
 * eagerly built instance.
 */
package com.garsavik.sdk.mgr;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FaceBookMgr {
    private static final FaceBookMgr instance = new FaceBookMgr();

    public static FaceBookMgr getInstance() {
        return instance;
    }

    public void InitApplicationFaceBook(Application application) {
        // The SDK is initialised before app events are activated on it.
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
    }
}
