/*
 * Runs a Google sign-in through the Credential Manager and reports the result to the page in the
 * owning activity's WebView through AppBridge.onGoogleAuthResult. startSignIn builds the request
 * and hands it to getCredentialAsync. Its callback runs on a background executor, so the success
 * and error paths both switch to the UI thread before touching the WebView. On success the page
 * receives an object with idToken; on any failure it receives an empty object and the user sees a
 * toast.
 */
package com.velmerel.calculator;

import android.util.Log;
import android.widget.Toast;

import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GoogleSignInHelper   {

    WebAppActivity activity;
    /**
     * One background thread runs the credential callbacks; results reach the WebView only through
     * runOnUiThread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final CredentialManager signInClient;

    public GoogleSignInHelper(WebAppActivity activity) {
        this.activity = activity;
        this.signInClient = CredentialManager.create(activity);
    }

    private void handleSignInResult(GetCredentialResponse credential) {
        try {
            // Reads the returned credential's data bundle as a Google ID token credential; a
            // credential of another kind throws here and is reported as a parse failure.
            GoogleIdTokenCredential googleCredential = GoogleIdTokenCredential.createFrom(credential.getCredential().getData());
            String idToken = googleCredential.getIdToken();
            String script = "AppBridge.onGoogleAuthResult({idToken:'" + idToken + "'})";
            activity.runOnUiThread(() -> activity.webView.evaluateJavascript(script, null));
        } catch (Exception e) {
            Log.e("GoogleSignIn", "handleSignInResult failed", e);
            showSignInError("Failed to parse Google credential");
        }
    }

    /**
     * The empty object tells the page that sign-in ended without a token, so it can leave its
     * waiting state.
     */
    private void showSignInError(String message) {
        Log.e("GoogleSignIn", message);
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            activity.webView.evaluateJavascript("AppBridge.onGoogleAuthResult({})", null);
        });
    }

    public void startSignIn()  {
        try {
            String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
            GetSignInWithGoogleOption idOption = new GetSignInWithGoogleOption.Builder(serverClientId).build();
            GetCredentialRequest request = new GetCredentialRequest.Builder()
                    .addCredentialOption(idOption)
                    .build();

            signInClient.getCredentialAsync(activity, request, null, executor,
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse credential) {
                        handleSignInResult(credential);
                    }

                    @Override
                    public void onError(GetCredentialException error) {
                        showSignInError("Google sign-in was cancelled or unavailable");
                    }
                }
            );
        } catch (Exception e) {
            // Failures while building or submitting the request are reported the same way as a
            // failed result.
            showSignInError("Failed to launch Google sign-in");
        }
    }
}
