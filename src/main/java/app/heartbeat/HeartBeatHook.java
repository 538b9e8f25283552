package app.heartbeat;

import async.Task;

/**
 * Gives the stored heartbeats as one encoded header value.
 */
public interface HeartBeatHook {
    /**
     * Asynchronous: the header value arrives through the returned Task.
     */
    Task getHeartBeatsTask();
}
