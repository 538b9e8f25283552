package app.measurement.internal;

import android.content.Context;

import measurement.ManagedHook;

/**
 * Stub: the Play services measurement service (the one object every measurement component hangs
 * off): settings, clock, logger, worker, session component, screen tracker (events) and event
 * logger (analytics). The require* checks throw when a component has not been created.
 */
public class AppMeasurementService {

    public final Context context;
    public final AppSettings settings;
    public final ManagedHook clock;
    public final ServiceLogger logger;
    public final q1_2 scheduler;
    public final ServiceComponent component;
    public final EventHelper events;
    public final EventLogger analytics;
    public volatile boolean initialized;

    public AppMeasurementService(Context context, ManagedHook clock) {
        this.context = context;
        this.clock = clock;
        this.settings = new AppSettings(context);
        this.logger = new ServiceLogger();
        this.scheduler = new q1_2();
        this.component = new ServiceComponent(new SessionTracker());
        this.events = new EventHelper();
        this.analytics = new EventLogger(this.logger);
        this.initialized = true;
    }

    public boolean isEnabled() {
        return settings.isMeasurementEnabled();
    }

    public static void requireComponent(ServiceComponent component) {
        requireInitialized(component);
    }

    public static void requireLogger(ServiceLogger logger) {
        requireInitialized(logger);
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
