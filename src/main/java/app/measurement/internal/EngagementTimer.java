/*
 * Measures how long a screen stays in view and reports it as an engagement time. Both timestamps
 * start at SystemClock.elapsedRealtime(), so the nowMs given to recordEngagement must come from
 * that same clock for the differences to be meaningful. recordEngagement reports the elapsed time,
 * moves the timestamps forward and restarts the scheduler, which is built around this timer.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {
    public final ReengagementTask scheduler;
    public final ServiceHost host;
    public long lastEngagementMs;
    public long lastScreenStartMs;

    public EngagementTimer(ServiceHost host) {
        super();
        this.host = host;
        AppMeasurementService service = (AppMeasurementService) host.service;
        this.scheduler = new ReengagementTask(this, service, 0);
        service.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        this.lastEngagementMs = now;
        this.lastScreenStartMs = now;
    }

    /**
     * Returns false without changing any state when immediate is false and the screen start is
     * under 1000 ms old, e.g. start 10000 and now 10400. Otherwise _et is the time since the
     * screen start when force is true, or else the time since the last engagement (last 2000, now
     * 9000 gives 7000). With force, lastEngagementMs stays put and no _e event is logged.
     */
    public final boolean recordEngagement(boolean immediate, boolean force, long nowMs) {
        ServiceHost host = this.host;
        host.ensureInitialized();
        host.ensureConnected();
        AppMeasurementService service = (AppMeasurementService) host.service;
        if (service.isEnabled()) {
            ServiceComponent component = service.component;
            AppMeasurementService.requireComponent(component);
            SessionTracker tracker = component.sessionTracker;
            service.clock.getClass();
            tracker.recordTimestamp(System.currentTimeMillis());
        }
        long duration = nowMs - this.lastScreenStartMs;
        if (!immediate && duration < 1000L) {
            ServiceLogger logger = service.logger;
            AppMeasurementService.requireLogger(logger);
            logger.infoLog.log(Long.valueOf(duration), "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        if (!force) {
            duration = nowMs - this.lastEngagementMs;
            this.lastEngagementMs = nowMs;
        }
        ServiceLogger logger2 = service.logger;
        AppMeasurementService.requireLogger(logger2);
        logger2.infoLog.log(Long.valueOf(duration), "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", duration);
        AppSettings settings = service.settings;
        boolean loggingDisabled = !settings.isLoggingEnabled();
        EventHelper eventHelper = service.events;
        AppMeasurementService.requireInitialized(eventHelper);
        ServiceUtils.logEvent(eventHelper.buildParams(loggingDisabled), bundle, true);
        if (!force) {
            EventLogger eventLogger = service.analytics;
            AppMeasurementService.requireInitialized(eventLogger);
            eventLogger.logEvent("auto", "_e", bundle);
        }
        this.lastScreenStartMs = nowMs;
        ReengagementTask scheduler = this.scheduler;
        scheduler.cancel();
        scheduler.start(((Long) MeasurementFlags.ENGAGEMENT_TIMEOUT.getValue(null)).longValue());
        return true;
    }
}
