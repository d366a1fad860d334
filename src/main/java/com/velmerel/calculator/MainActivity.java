package com.velmerel.calculator;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;

public class MainActivity extends WebAppActivity {
    private ValueCallback filePathCallback;
    private String cameraImageUri = null;
    private static String imageMimeType = "image/*";
    GoogleSignInHelper googleSignInHelper;

    // Returns the stored subdomain if it is one of the known ones, otherwise "www".
    private String selectSubdomain() {
        /* SharedPreferences is a system thing that can be used throughout the entire lifespan of the app,
         * even persisting between app runs. It's essentially an easy way to keep track of key value pairs
         * and other global app settings */
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        // An empty default means an unset preference falls through to "www".
        String subdomain = preferences.getString("subdomain", "");
        // Only these two names are accepted; any other stored value is replaced by "www".
        if (subdomain.equals("knox-preview") || subdomain.equals("delta")) return subdomain;
        return "www";
    }

    @Override
    public void onGoogleLoginRequested() {
        googleSignInHelper.startSignIn();
    }

    @Override
    public void configureWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.v("GraphApp", "user requested image upload");
                // Returning false without keeping the callback tells the WebView that no chooser
                // was opened.
                if (!checkStoragePermission()) return false;
                Log.v("GraphApp", "passed permission check");

                // The callback is kept here so that onActivityResult can deliver the chosen files
                // to the page.
                MainActivity.this.filePathCallback = filePathCallback;

                // TODO: better check for wildcard, as the string could also be ",*/ *,"
                // Look for a wildcard type among the accepted types (the result is not used)
                types: for (String type : fileChooserParams.getAcceptTypes()) {
                    // Splits lists such as "image/png, image/jpeg", where a single optional space
                    // follows each comma.
                    for (String subType : type.split(", ?+")) {
                        if (subType.equals("*/*")) {
                            break types;
                        }
                    }
                }

                int maxFiles = (fileChooserParams.getAcceptTypes()).length;
                Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
                getContent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker is limited to images, whatever types the page accepts.
                getContent.setType(imageMimeType);

                Intent[] chooserArray = new Intent[0];;

                Log.v("GraphApp", "opening file picker!");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, getContent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserArray);
                // The request code 100 identifies this chooser's result in onActivityResult.
                startActivityForResult(chooserIntent, 100);
                return true;
            }
        });
    }

    public boolean checkStoragePermission() {
        // On API 33 and up the system photo picker needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // We have on-demand photo picker
            return true;
        } else {
            // TODO: Asynchronously request permission, call again after permission check passes
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This only starts the permission request; the current file chooser call still
                // fails and must be retried after the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1); // TODO: Don't use magic number
                return false;
            }
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results = null;

        // The user cancelled the file picker, so send a null list of Uris to the JS callback
        if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }

        // The user did not cancel, so attempt to upload the received files to the webView
        if (resultCode == Activity.RESULT_OK) {
            if (filePathCallback == null) {
                return;
            }

            ClipData clipData;
            String stringData;
            try {
                // The picker may return several items as ClipData, a single item as a data string,
                // or neither.
                clipData = intent.getClipData();
                stringData = intent.getDataString();
            } catch (Exception e) {
                clipData = null;
                stringData = null;
            }

            // With no data in the result, the stored camera image URI is used when one exists.
            if ((clipData == null && stringData == null && cameraImageUri != null)) {
                results = new Uri[]{Uri.parse(cameraImageUri)};
            } else if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else {
                try {
                    // This is a fallback for a result that carries only a bitmap in the "data"
                    // extra; it is saved to MediaStore to get a URI string.
                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    stringData = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                } catch (Exception e) {
                    // TODO: Do something with this error
                }
                if (stringData != null) {
                    results = new Uri[]{Uri.parse(stringData)};
                }
            }
        }

        // The callback is cleared after use so that a later result is not delivered twice.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is created before any sign-in request, and onGoogleLoginRequested depends on
        // it.
        googleSignInHelper = new GoogleSignInHelper(this);

        // The selected subdomain is currently not used
        selectSubdomain();
    }

}
