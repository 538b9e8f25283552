package app.measurement.internal;

import android.util.Log;

/**
 * Stub: one level of the Play services measurement logger; writes to the Android log under the
 * "FA" tag.
 */
public final class LogChannel {

    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(Object value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }
}
