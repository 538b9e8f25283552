package app.measurement.internal;

import android.util.Log;

/**
 * Stub: the Play services measurement logger with one channel per level.
 */
public final class ServiceLogger {

    public final LogChannel errorLog = new LogChannel(Log.ERROR);
    public final LogChannel warnLog = new LogChannel(Log.WARN);
    public final LogChannel infoLog = new LogChannel(Log.INFO);
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE);
}
