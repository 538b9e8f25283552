package app.measurement.internal;

/**
 * Stub: the Play services session tracker, keeping the time of the latest user activity.
 */
public final class SessionTracker {

    public volatile long lastActivityMs;

    public void recordTimestamp(long timeMs) {
        this.lastActivityMs = timeMs;
    }
}
