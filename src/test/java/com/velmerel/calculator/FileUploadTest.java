/*
 * Drives the WebChromeClient that MainActivity gives its WebView with a file chooser request, as
 * the page's file input would, and records each array handed to the page's callback. The tests
 * check the chooser intent the activity starts and how onActivityResult with request code 100
 * delivers, cancels or ignores results.
 */
package com.velmerel.calculator;

import static com.velmerel.calculator.Launch.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    private static final Uri FIRST = Uri.parse("content://media/images/1");
    private static final Uri SECOND = Uri.parse("content://media/images/2");

    private final MainActivity activity = launch().get();
    private final List<Uri[]> delivered = new ArrayList<>();

    // What the page's file input does: the WebView asks the app's WebChromeClient for files.
    private boolean showFileChooser() {
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        ValueCallback<Uri[]> callback = delivered::add;
        return activity.webView.getWebChromeClient().onShowFileChooser(activity.webView, callback, params);
    }

    @Test
    public void chosenImagesReachThePage() {
        // true tells the WebView that the app has taken the callback and will call it later.
        assertTrue(showFileChooser());
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        Intent result = new Intent();
        // Multiple picks arrive as ClipData, two items here, and reach the page as one array in
        // clip order.
        ClipData clip = ClipData.newRawUri("images", FIRST);
        clip.addItem(new ClipData.Item(SECOND));
        result.setClipData(clip);
        activity.onActivityResult(100, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[] {FIRST, SECOND}, delivered.get(0));
    }

    @Test
    public void oneResultReachesThePageOnce() {
        // First chooser: two results arrive but only FIRST is delivered, so the callback is used
        // up by its first result.
        showFileChooser();
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(FIRST));
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(SECOND));
        // Second chooser: a cancel delivers null, and the OK after it finds no pending callback,
        // making two deliveries in all.
        showFileChooser();
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(SECOND));
        assertEquals(2, delivered.size());
        assertArrayEquals(new Uri[] {FIRST}, delivered.get(0));
        assertNull(delivered.get(1));
    }
}
