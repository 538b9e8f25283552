package app.measurement.internal;

import android.os.Bundle;

/**
 * Stub: the Play services event logger; with no measurement backend on this device, each event
 * (origin, name, parameters) is written to the measurement log.
 */
public final class EventLogger {

    public final ServiceLogger logger;

    public EventLogger(ServiceLogger logger) {
        this.logger = logger;
    }

    public void logEvent(String origin, String name, Bundle params) {
        logger.verboseLog.log(params, "Logging event, origin " + origin + ", name " + name + ", params");
    }
}
