/*
 * Drives the page's Google sign-in through the activity's bridge under Robolectric and checks the
 * JavaScript the page is sent back. With a com.google account in the shadow AccountManager, the
 * page should receive an idToken. With no account, it should receive an empty object and the user
 * a toast. Each test launches a fresh MainActivity, calls openGoogleLogin, then checks
 * lastJavascript through waitFor.
 */
package com.velmerel.calculator;

import static com.velmerel.calculator.Launch.bridge;
import static com.velmerel.calculator.Launch.lastJavascript;
import static com.velmerel.calculator.Launch.launch;
import static com.velmerel.calculator.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    // Robolectric's framework credential service answers nothing; without it, androidx.credentials
    // takes the provider that the manifest names, the sign-in service's stand-in.
    @Before
    public void useTheManifestsCredentialProvider() {
        ShadowServiceManager.setServiceAvailability("credential", false);
    }

    @Test
    public void pageReceivesTheIdToken() throws Exception {
        MainActivity activity = launch().get();
        // The account type must be com.google, the type the manifest's provider looks up with
        // getAccountsByType.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ada@example.com", "com.google"));
        bridge(activity).openGoogleLogin();
        // matches() anchors the whole string, so the call must be exactly onGoogleAuthResult with
        // one single-quoted idToken whose text ends in the account name; String.valueOf turns a
        // null last call into "null", which fails the match instead of throwing.
        assertTrue(waitFor(() -> String.valueOf(lastJavascript(activity)).matches(
                "AppBridge\\.onGoogleAuthResult\\(\\{idToken:'[^']*ada@example\\.com'\\}\\)")));
    }

    @Test
    public void withoutAnAccountThePageGetsAnEmptyResultAndAToast() throws Exception {
        MainActivity activity = launch().get();
        bridge(activity).openGoogleLogin();
        // Putting the literal first keeps a null last call from throwing while waiting.
        assertTrue(waitFor(() -> "AppBridge.onGoogleAuthResult({})".equals(lastJavascript(activity))));
        // The toast is checked only after the empty result has reached the page.
        assertEquals("Google sign-in was cancelled or unavailable", ShadowToast.getTextOfLatestToast());
    }
}
