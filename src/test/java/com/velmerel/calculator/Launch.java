package com.velmerel.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Launches MainActivity as Robolectric does and plays the page's side of the bridge.
 */
final class Launch {
    private Launch() {
    }

    static ActivityController<MainActivity> launch() {
        // The splash pulses until the page has loaded: no frames until then, or setup() never ends.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static WebAppActivity.JsBridge bridge(WebAppActivity activity) {
        return (WebAppActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    static String lastJavascript(WebAppActivity activity) {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    // What index.html does on load; the splash then animates out.
    static void loadPage(WebAppActivity activity) {
        ShadowChoreographer.setPaused(false);
        bridge(activity).hideLoadingScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // Runs the main looper until the condition holds, for work that other threads hand to it.
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }
}
