/*
 * Launches MainActivity under Robolectric and checks it from the outside: the page it loads and
 * its bridge, window insets, remote debugging, the splash, lifecycle notices to the page, back
 * handling, stored logs and analytics, screen pinning, cookies and the stored subdomain. Most
 * tests call the bridge as the page would, then read the last script evaluated in the WebView or
 * the lines kept by the activity's Logger.
 */
package com.velmerel.calculator;

import static com.velmerel.calculator.Launch.bridge;
import static com.velmerel.calculator.Launch.lastJavascript;
import static com.velmerel.calculator.Launch.launch;
import static com.velmerel.calculator.Launch.loadPage;
import static com.velmerel.calculator.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startLoadsThePageWithTheBridge() {
        MainActivity activity = launch().get();
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals("file:///android_asset/www/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(bridge(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.logger.getLogs().contains("App Created"));

        // System bar insets of 1, 2, 3 and 4 become the WebView's left, top, right and bottom
        // margins one for one.
        ViewCompat.dispatchApplyWindowInsets(activity.webView, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) activity.webView.getLayoutParams();
        assertEquals(List.of(1, 2, 3, 4),
                List.of(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
    }

    // Records what the activity asks of WebView's remote debugging.
    @Implements(WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        /**
         * Null until the activity calls the shadowed method, then the last value passed; static so
         * it carries across both launches.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = DebuggingShadow.class)
    public void remoteDebuggingIsOnlyForDebuggableBuilds() {
        launch();
        assertEquals(false, DebuggingShadow.debugging);
        // Marks the shared application debuggable, so the second launch must switch debugging on.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        launch();
        assertEquals(true, DebuggingShadow.debugging);
    }

    @Test
    public void loadingScreenLeavesOnceThePageHasLoaded() {
        MainActivity activity = launch().get();
        // Three seconds of idle time without the page's load signal still leave the splash
        // attached and no script sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(activity.splashView.getParent());
        assertNull(lastJavascript(activity));

        loadPage(activity);
        // Only after loadPage does the page get the started call with the package name and version
        // name.
        assertEquals("AppBridge._started('com.velmerel.calculator','1.0')", lastJavascript(activity));
        assertNull(activity.splashView.getParent());
        assertNull(activity.loadingView.getParent());
        assertEquals(R.drawable.bg_white,
                shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void lifecycleIsLoggedAndResumeAfterStopIsSent() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        loadPage(activity);
        // A pause and resume without a stop sends nothing new, so the last script is still the
        // started call.
        controller.pause().resume();
        assertEquals("AppBridge._started('com.velmerel.calculator','1.0')", lastJavascript(activity));
        // After a stop and restart the page is told it resumed.
        controller.pause().stop().restart().start().resume();
        assertEquals("AppBridge._resumed()", lastJavascript(activity));
        // The logger is read after destroy, so these lines must already be in its store.
        controller.pause().stop().destroy();
        String logs = activity.logger.getLogs();
        for (String line : List.of("App Paused", "App Stopped", "App Destroyed")) {
            assertTrue(line, logs.contains(line));
        }
    }

    @Test
    public void backMovesTheTaskBackOnlyWhenThePageSaysTrue() {
        MainActivity activity = launch().get();
        activity.onBackPressed();
        assertEquals("AppBridge.handleAndroidBackButtonAndReturnIfShouldMoveToBackground()", lastJavascript(activity));
        ValueCallback<String> answer = shadowOf(activity.webView).getLastEvaluatedJavascriptCallback();
        // evaluateJavascript hands back a JSON value: the string "false" and the bare boolean true
        // leave the task in place, and only the JSON string "true" moves it to the back.
        answer.onReceiveValue("\"false\"");
        answer.onReceiveValue("true");
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        answer.onReceiveValue("\"true\"");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void logLinesAndAnalyticsSurviveARestart() {
        MainActivity activity = launch().get();
        bridge(activity).sendSerializedAnalyticsEvent("{\"type\":\"calc\",\"payload\":\"1+1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh launch reads the same log file, so the line logged by the first activity is
        // found through the second.
        assertTrue(launch().get().logger.getLogs().contains("Analytics calc 1+1"));
    }

    @Test
    public void analyticsThatCannotBeParsedAreLoggedAsFailures() {
        MainActivity activity = launch().get();
        bridge(activity).sendSerializedAnalyticsEvent("not json");
        // Text that is not JSON and an event without a payload both count as failures, two in all;
        // the raw text is logged wrapped under jsonString.
        bridge(activity).sendSerializedAnalyticsEvent("{\"type\":\"calc\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String logs = activity.logger.getLogs();
        // split gives one more piece than there are matches, hence the minus one.
        assertEquals(2, logs.split("Failed to parse webview analytics").length - 1);
        assertTrue(logs.contains("{\"jsonString\":\"not json\"}"));
    }

    @Test
    public void singleAppModeLocksTheTaskAndThePageHearsOfIt() throws Exception {
        MainActivity activity = launch().get();
        bridge(activity).startSingleAppMode();
        // Asking twice still logs one startTaskLock call, while the pinning change is logged
        // twice, once on and once off.
        bridge(activity).startSingleAppMode();
        // waitFor keeps idling the main Looper until the pinning status script has been evaluated.
        assertTrue(waitFor(() -> "window.dcg_screenpinning_active=true".equals(lastJavascript(activity))));
        assertTrue(shadowOf(activity).isLockTask());
        bridge(activity).endSingleAppMode();
        assertTrue(waitFor(() -> "window.dcg_screenpinning_active=false".equals(lastJavascript(activity))));
        assertFalse(shadowOf(activity).isLockTask());
        String logs = activity.logger.getLogs();
        assertEquals(1, logs.split("calling startTaskLock").length - 1);
        assertEquals(2, logs.split("Detected Screen Pinning Change").length - 1);
    }

    @Test
    public void cookiesAreSavedAndDeleted() {
        MainActivity activity = launch().get();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://www.acme.example", "session=1");
        bridge(activity).saveCookies();
        assertEquals("session=1", cookies.getCookie("https://www.acme.example"));
        bridge(activity).deleteCookies();
        assertNull(cookies.getCookie("https://www.acme.example"));
    }

    @Test
    public void subdomainIsStoredAndOnlyKnownOnesAreKept() throws Exception {
        MainActivity activity = launch().get();
        // selectSubdomain is private, so it is reached through reflection with access forced.
        Method selectSubdomain = MainActivity.class.getDeclaredMethod("selectSubdomain");
        selectSubdomain.setAccessible(true);
        bridge(activity).setWWWSubdomain("delta");
        assertEquals("delta", selectSubdomain.invoke(activity));
        bridge(activity).setWWWSubdomain("elsewhere");
        assertEquals("www", selectSubdomain.invoke(activity));
    }
}
