package com.velmerel.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's start in its host, Robolectric; not a test, and not part of the test run:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It launches the manifest's launcher activity as Android would, does what index.html does on load
 * (Android.hideLoadingScreen(); JavaScript does not run here), lets the splash finish and prints
 * the URL loaded, each JavaScript call sent to the page and the stored log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The splash pulses until the page has loaded: no frames until then, or setup() never ends.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        WebAppActivity activity = (WebAppActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
        System.out.println("URL loaded: " + webView.getLastLoadedUrl());
        Launch.loadPage(activity);
        System.out.println("JavaScript call: " + webView.getLastEvaluatedJavascript());
        System.out.println("Splash and loading views removed: " + (activity.splashView.getParent() == null));
        System.out.println("Stored log lines:\n" + activity.logger.getLogs());
    }
}
