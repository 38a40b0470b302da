package com.jallalix.fable;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app in Robolectric as Android would and prints what reached the engine view. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ActivityController<UnityPlayerActivity> app = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The player view is kept so its recorded calls can still be read after the activity is
        // destroyed.
        UnityPlayer player = app.get().mUnityPlayer;
        app.pause().stop().destroy();
        System.out.println("engine calls: " + player.calls);
        System.out.println("game messages: " + UnityPlayer.messages);
    }

    public static void main(String[] args) {
        // Makes Robolectric use its Android jars without preinstrumentation for this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
