package app.heartbeat;

/**
 * Records heartbeats of the app's components.
 */
public interface HeartBeatSource {
    void flush();
}
