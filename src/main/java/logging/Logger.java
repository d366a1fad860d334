/*
 * Mirrors each message to logcat at verbose level and to a LogStore line prefixed with the current
 * instant. logData and logAnalytics only format their arguments into one log() call, and getLogs
 * gives empty text when reading fails.
 */
package logging;

import android.util.Log;

import java.io.IOException;
import java.time.Instant;

import org.json.JSONObject;

/**
 * Writes each log line to logcat under the given tag and keeps it in the LogStore.
 */
public class Logger {
    private final LogStore store;
    private final String tag;

    public Logger(LogStore store, String tag) {
        this.store = store;
        this.tag = tag;
    }

    public void log(String message) {
        Log.v(tag, message);
        try {
            // A failed store write is only reported to logcat, so callers never see the
            // IOException.
            store.append(Instant.now() + " " + message);
        } catch (IOException e) {
            Log.e(tag, "Could not store log line", e);
        }
    }

    public void logData(String message, JSONObject data) {
        log(message + " " + data);
    }

    public void logAnalytics(String name, String payload) {
        log("Analytics " + name + " " + payload);
    }

    public String getLogs() {
        try {
            return store.read();
        } catch (IOException e) {
            Log.e(tag, "Could not read log lines", e);
            return "";
        }
    }
}
