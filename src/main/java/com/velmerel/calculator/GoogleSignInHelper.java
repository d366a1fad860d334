package com.velmerel.calculator;

import A.G_2;
import A.H_2;
import A.f_2;
import A.g_2;

import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs Google ID-token sign-in and returns the result to the web app through
 * AppBridge.onGoogleAuthResult.
 */
public class GoogleSignInHelper   {

    WebAppActivity activity;
    /**
     * A single thread delivers the sign-in callbacks, so handlers hop to the UI thread before
     * touching the WebView.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final f_2 signInClient;

    public GoogleSignInHelper(WebAppActivity activity) {
        this.activity = activity;
        this.signInClient = f_2.a(activity);
    }

    private void handleSignInResult(H_2 credential) {
        try {
            K0.b_2 googleCredential = K0.b_2.b(credential.a().a());
            String idToken = googleCredential.c();
            // The token goes into a single-quoted JS literal; this assumes it contains no quote
            // characters.
            String str = "AppBridge.onGoogleAuthResult({idToken:'" + idToken + "'})";
            activity.runOnUiThread(() -> activity.webView.evaluateJavascript(str, null));
        } catch (Exception e) {
            android.util.Log.e("GoogleSignIn", "handleSignInResult failed", e);
            showSignInError("Failed to parse Google credential");
        }
    }

    private void showSignInError(String message) {
        android.util.Log.e("GoogleSignIn", message);
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            // On any failure the page receives an empty object, so it always gets some answer to a
            // sign-in attempt.
            activity.webView.evaluateJavascript("AppBridge.onGoogleAuthResult({})", null);
        });
    }

    public void startSignIn()  {
        try {
            // This client ID must be replaced with the real server client ID for tokens to be
            // issued.
            String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
            K0.a_2 idOption = new K0.a_2.a_3(serverClientId).a();
            G_2 request = new G_2.a_2()
                    .a(idOption)
                    .b();

            signInClient.b(activity, request, null, executor,
                new g_2<H_2, B.f_2>() {
                    @Override
                    public void onResult(H_2 credential) {
                        handleSignInResult(credential);
                    }

                    @Override
                    public void a(B.f_2 error) {
                        showSignInError("Google sign-in was cancelled or unavailable");
                    }
                }
            );
        } catch (Exception e) {
            showSignInError("Failed to launch Google sign-in");
        }
    }
}
