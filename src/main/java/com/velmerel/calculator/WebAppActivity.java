/*
 * Hosts a web app in a WebView and shows a pulsing splash until the page reports it has loaded,
 * then animates the splash away and tells the page the app started. Subclasses supply
 * configureWebView, which runs before the first load, and onGoogleLoginRequested. The page calls
 * native code through the JsBridge registered as "Android"; native code answers by evaluating
 * AppBridge functions or setting window variables. The WebView is created in onResume, a
 * once-a-second lock-task check runs only while resumed in one build flavor, and pending log
 * uploads are cancelled on stop.
 */
package com.velmerel.calculator;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import logging.LogStore;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class WebAppActivity extends FragmentActivity {
    @Override
    public void onBackPressed() {
        logger.log("Back Pressed");
        webView.evaluateJavascript("AppBridge.handleAndroidBackButtonAndReturnIfShouldMoveToBackground()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The script result arrives JSON-encoded, so a string "true" comes back with its
                // quotes. Only that value moves the task to the back; any other result leaves the
                // press to the page, and the default back behavior never runs.
                if (s.equals("\"true\"")) {
                    moveTaskToBack(true);
                }
            }
        });
    }

    /* ---- TIMER SETTINGS -----*/
    Timer screenPinningTimer;
    /**
     * Last lock-task state reported to the page. Because it starts false, a session that is
     * already pinned gets reported on the first check.
     */
    boolean wasLocked = false;
    private void startScreenPinningTimer() {
        logger.log("startScreenPinningTimer()");
        // Only the android-practice flavor polls. The null check keeps repeated resumes from
        // starting a second timer. The task fires at once and then every 1000 ms on the timer
        // thread, and posts each check to the UI thread.
        if (getBuildFlavor().equals("android-practice")) {
            if (screenPinningTimer == null) {
                screenPinningTimer = new Timer();
                screenPinningTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkScreenPinning();
                            }
                        });
                    }
                }, 0 , 1000);
            }
        }
    }
    private void stopScreenPinningTimer() {
        logger.log("stopScreenPinningTimer()");
        // Clearing the field lets the next resume create a fresh timer, since a cancelled Timer
        // cannot be scheduled again.
        if (screenPinningTimer != null) {
            screenPinningTimer.cancel();
            screenPinningTimer = null;
        }
    }
    void checkScreenPinning() {
        boolean locked = isScreenLocked();
        // only send a message to the webapp if the state changed
        if (locked != wasLocked) {
            JSONObject data = new JSONObject();
            try {
                data.put("lastIsLocked", wasLocked);
                data.put("isLocked", locked);
            } catch (JSONException e) {}
            wasLocked = locked;
            logger.logData("Detected Screen Pinning Change", data);
            // Sets a boolean global on the page, e.g. window.dcg_screenpinning_active=true.
            webView.evaluateJavascript("window.dcg_screenpinning_active=" + locked, null);
        }
    }
    /* ------ END TIMER --------- */


    View splashView;
    View loadingView;
    ViewGroup rootContainer;
    WebView webView;
    RequestSender requestSender;
    Logger logger;
    LogStore storage;
    /**
     * Set once the splash is dismissed; onResume sends the resumed notice only after this.
     */
    boolean loadingHidden = false;
    /**
     * Set in onStop and cleared when onResume sends the resumed notice.
     */
    boolean wasStopped = false;
    /**
     * Set by the page through JsBridge.hideLoadingScreen and checked at the end of each splash
     * pulse.
     */
    boolean webViewLoaded = false;

    public String getBuildFlavor() {
        return this.getString(R.string.build_flavor);
    }
    public String getAppVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The version is empty when the package info cannot be found.
        return "";
    }

    public String getStartUrl() {
        return "file:///android_asset/www/index.html";
    }
    public abstract void configureWebView();
    public abstract void onGoogleLoginRequested();

    /**
     * Reached from the splash pulse once the page has reported it loaded, so AppBridge._started
     * runs against a ready page. The window background turns white before the splash views animate
     * away.
     */
    public void hideLoadingScreen() {
        logger.log("Hide Loading Screen");
        loadingHidden = true;
        notifyWebViewStarted();
        getWindow().setBackgroundDrawableResource(R.drawable.bg_white);
        animateLoadingScreenOut();
    }
    /**
     * Exposed to page script as Android. WebView calls these methods on its own background thread,
     * so the ones that touch views or activity state post to the UI thread. The cookie and
     * preference methods run directly.
     */
    public class JsBridge {
        WebAppActivity activity;
        JsBridge(WebAppActivity activity) {
            this.activity = activity;
        }
        @JavascriptInterface
        public void gaEvent(String eventCategory) {
            // no op
        }

        @JavascriptInterface
        public void sendSerializedAnalyticsEvent(final String jsonString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject o = new JSONObject(jsonString);
                        String name = o.getString("type");
                        String dataString = o.getString("payload");
                        logger.logAnalytics(name, dataString);
                    } catch (JSONException e) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("jsonString", jsonString);
                        } catch (JSONException ex) {
                        }
                        logger.logData("Failed to parse webview analytics", data);
                    }
                }
            });
        }

        @JavascriptInterface
        public void deleteCookies() {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }

        @JavascriptInterface
        public void saveCookies() {
            CookieManager.getInstance().flush();
        }

        @JavascriptInterface
        public void startSingleAppMode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setAppLocked starts lock task mode only if the screen is not already locked.
                    activity.setAppLocked(true);
                }
            });

        }

        @JavascriptInterface
        public void setWWWSubdomain(String subdomain) {
            SharedPreferences sharedPref = activity.getPreferences(activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Saved in this activity's private preferences; commit writes synchronously on the
            // bridge thread.
            editor.putString("subdomain", subdomain);
            editor.commit();
        }

        @JavascriptInterface
        public void endSingleAppMode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setAppLocked(false);
                }
            });
        }

        @JavascriptInterface
        public void openGoogleLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onGoogleLoginRequested();
                }
            });
        }

        @JavascriptInterface
        public void hideLoadingScreen() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.log("Webview Fully Loaded");
                    activity.webViewLoaded = true;
                }
            });

        }

        @JavascriptInterface
        public void sendStoredLogsToDesmos(String attachedError, String email) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.log("Request Send Logs To Acme");
                    String logs = logger.getLogs();
                    Map<String, String> params = new HashMap<>();
                    params.put("logs", logs);
                    params.put("packageName", activity.getPackageName());
                    params.put("appVersion", activity.getAppVersion());
                    params.put("platform", "android");
                    params.put("description", attachedError);
                    params.put("email", email);
                    requestSender.sendPostRequest("https://www.acme.example/send_app_logs" , params, new LogSendCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.v("Acme", "Logs sent successfully" + response);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.evaluateJavascript("window.dcg_sendlogs_status='success'", null);
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            Log.v("Acme", "Could Not Send Logs:  :" + error);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.evaluateJavascript("window.dcg_sendlogs_status='error'", null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }
    public void notifyWebViewResumed() {
        logger.log("Notify Webview App Resumed");
        webView.evaluateJavascript("AppBridge._resumed()", null);
    }
    public void notifyWebViewStarted() {
        String packageName = getPackageName();
        String version = getAppVersion();
        JSONObject data = new JSONObject();
        try {
            data.put("packageName", packageName);
            data.put("version", version);
        } catch (JSONException e) { }
        logger.logData("Notify Webview App Started", data);
        // Passes the package name and version name as two single-quoted string arguments; the
        // version is empty if it could not be read.
        webView.evaluateJavascript("AppBridge._started('" + packageName + "','" + version + "')", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set initial layout of the view
        setContentView(R.layout.activity_main);
        loadingView = findViewById(R.id.loading_screen);
        splashView = findViewById(R.id.splash);
        // The WebView is later inserted into this same container, beneath the splash and loading
        // views.
        rootContainer = (ViewGroup)splashView.getParent();
        storage = new LogStore(this.getFilesDir());

        requestSender = new RequestSender(this);
        logger = new Logger(storage, this.getPackageName());
        // Remote debugging of WebView content is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Must run after the logger exists, because checkScreenSize logs through it.
        checkScreenSize();
        logger.log("App Created");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.log("App Destroyed");
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // The timer is normally stopped already in onPause; calling again does no harm because
        // stopScreenPinningTimer checks for null.
        stopScreenPinningTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.log("App Paused");
        if (webView != null) {
            webView.onPause();
        }
        stopScreenPinningTimer();

    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.log("App Resumed");

        // The WebView is built on the first resume rather than in onCreate. The splash starts
        // pulsing at the same moment and keeps pulsing until the page reports it has loaded.
        if (webView == null) {
            pulseSplashScreen();
            createWebView();
        }
        if (webView != null) {
            webView.onResume();
        }
        // The resume notice is sent only after a stop and only once the page has had _started. A
        // first launch, or a pause without a stop, sends nothing.
        if (wasStopped && loadingHidden) {
            wasStopped = false;
            notifyWebViewResumed();
        }
        startScreenPinningTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        logger.log("App Stopped");
        wasStopped = true;
        stopScreenPinningTimer();
        // Drops any log upload still in flight, so its callback will not set
        // window.dcg_sendlogs_status.
        requestSender.cancelPendingRequests();
    }

    public void createWebView() {
        logger.log("Creating Webview");
        // An existing WebView is detached, stripped of the bridge and destroyed before a new one
        // is built.
        if (webView != null) {
            rootContainer.removeView(webView);
            webView.removeJavascriptInterface("Android");
            webView.destroy();
        }
        JsBridge bridge = new JsBridge(this);

        webView = new WebView(WebAppActivity.this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Runs after the base settings and before the bridge is added and the start URL loads, so
        // a subclass can override settings for the first page load.
        configureWebView();
        webView.addJavascriptInterface(bridge, "Android");
        // Index 0 keeps it beneath the splash and loading views until they are removed.
        rootContainer.addView(webView, 0);
        webView.loadUrl(getStartUrl());

        // Apply the insets.
        ViewCompat.setOnApplyWindowInsetsListener(webView,(view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Set the insets.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.leftMargin = insets.left;
            mlp.topMargin = insets.top;
            mlp.rightMargin = insets.right;
            mlp.bottomMargin = insets.bottom;
            view.setLayoutParams(mlp);
            // Each system-bar inset becomes the matching margin, which keeps the page clear of the
            // status and navigation bars. Returning CONSUMED keeps the insets from reaching child
            // views.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Plays the pulse repeatedly. Each time it ends, the listener either restarts it or, once
     * webViewLoaded is set, hides the loading screen, so dismissal happens only at a pulse
     * boundary.
     */
    public void pulseSplashScreen() {
        final Animation inAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pulse);
        final Animation.AnimationListener doHide = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (webViewLoaded) {
                    hideLoadingScreen();
                } else {
                    splashView.startAnimation(inAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        inAnimation.setAnimationListener(doHide);
        splashView.startAnimation(inAnimation);
    }

    /**
     * Both views animate at the same time, but only the swipe-out has a listener. When it ends,
     * both views are removed from the container and only the WebView remains.
     */
    public void animateLoadingScreenOut() {
        final Animation swipeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.swipe_out);

        final Animation scaleDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale_down_fade_out);

        swipeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootContainer.removeView(loadingView);
                rootContainer.removeView(splashView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingView.startAnimation(scaleDown);
        splashView.startAnimation(swipeOut);
    }
    void checkScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Inches are pixels divided by dots per inch on each axis. For example, 1080x2400 px at
        // 420 dpi gives about 2.57 by 5.71 inches and a 6.27-inch diagonal, which is under 6.5, so
        // portrait is forced.
        float yInch = metrics.heightPixels/metrics.ydpi;
        float xInch = metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInch*xInch + yInch*yInch);
        JSONObject data = new JSONObject();
        try {
            data.put("widthInches", xInch);
            data.put("heightInches", yInch);
            data.put("diagonalInches", diagonalInches);
        } catch (JSONException e) { }
        logger.logData("Found Screen Size: ", data);
        // small screens are locked to portrait
        if (diagonalInches <= 6.5) {
            logger.log("Disabling Landscope Mode");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * Pinned and fully locked modes both count, since any state other than NONE returns true.
     */
    boolean isScreenLocked() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int lockTaskModeState = am.getLockTaskModeState();
        return (lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE);
    }
    /**
     * Calls startLockTask or stopLockTask only when the requested state differs from the current
     * one, so repeated requests from the page do nothing. The resulting change reaches the page
     * only through checkScreenPinning, when its timer runs.
     */
    void setAppLocked(boolean shouldLock) {
        JSONObject data = new JSONObject();
        try {
            data.put("shouldLock", shouldLock);
            data.put("isCurrentlyLocked", isScreenLocked());
        } catch (JSONException e) { }
        logger.logData("setAppLocked", data);
        if (shouldLock == isScreenLocked()) {
            return; // nothing to do
        }
        if (shouldLock) {
            logger.log("calling startTaskLock()");
            startLockTask();
        } else {
            logger.log("calling stopTaskLock()");
            stopLockTask();
        }
    }
}
