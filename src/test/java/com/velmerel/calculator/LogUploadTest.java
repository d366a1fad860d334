/*
 * Exercises the bridge's log upload end to end: a request from the page sends the stored logs with
 * app details to the log server, and the outcome returns to the page as a status script evaluated
 * in the WebView. One test runs a local LogServer, one runs without it to get the error status,
 * and one stops the activity before the upload can report.
 */
package com.velmerel.calculator;

import static com.velmerel.calculator.Launch.bridge;
import static com.velmerel.calculator.Launch.lastJavascript;
import static com.velmerel.calculator.Launch.launch;
import static com.velmerel.calculator.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Map;

import logserver.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The log server's replacement listens on 443; www.acme.example points at this machine (pom.xml).
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private static final String SUCCESS = "window.dcg_sendlogs_status='success'";
    private static final String ERROR = "window.dcg_sendlogs_status='error'";

    // The bridge's log-upload call, as the page finds it: the method named sendStoredLogsTo….
    private static void sendLogs(WebAppActivity activity, String description, String email) throws Exception {
        // Every public method whose name starts with sendStoredLogsTo is invoked, so the rest of
        // the name can change without breaking the test.
        for (Method method : WebAppActivity.JsBridge.class.getMethods()) {
            if (method.getName().startsWith("sendStoredLogsTo")) {
                method.invoke(bridge(activity), description, email);
            }
        }
    }

    @Test
    public void uploadReachesTheLogServer() throws Exception {
        // Started before launch so it is listening when the upload is sent; stop() in finally
        // frees port 443 even when an assert fails.
        LogServer server = new LogServer("target/logserver.p12", 443);
        try {
            MainActivity activity = launch().get();
            sendLogs(activity, "Wrong sum", "ada@example.com");
            assertTrue(waitFor(() -> SUCCESS.equals(lastJavascript(activity))));
            Map<String, String> upload = server.uploads.get(0);
            assertTrue(upload.get("logs").contains("App Created"));
            // The upload carries exactly these six fields; logs is compared with itself because
            // only its App Created line is checked above.
            assertEquals(Map.of("packageName", "com.velmerel.calculator", "appVersion", "1.0", "platform", "android",
                            "description", "Wrong sum", "email", "ada@example.com", "logs", upload.get("logs")), upload);
        } finally {
            server.stop();
        }
    }

    @Test
    public void pageHearsOfAFailedUpload() throws Exception {
        MainActivity activity = launch().get();
        sendLogs(activity, "Wrong sum", "ada@example.com");
        assertTrue(waitFor(() -> ERROR.equals(lastJavascript(activity))));
    }

    @Test
    public void stopCancelsAQueuedUpload() throws Exception {
        ActivityController<MainActivity> controller = launch();
        sendLogs(controller.get(), "Wrong sum", "ada@example.com");
        controller.pause().stop();
        // String.valueOf turns a null last script into "null", so startsWith cannot throw; false
        // after all of waitFor's 200 rounds means no status reached the page.
        assertFalse(waitFor(() -> String.valueOf(lastJavascript(controller.get())).startsWith("window.dcg_sendlogs")));
    }
}
