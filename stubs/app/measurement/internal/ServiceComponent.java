package app.measurement.internal;

/**
 * Stub: the Play services measurement component that owns the session tracker.
 */
public final class ServiceComponent {

    public final SessionTracker sessionTracker;

    public ServiceComponent(SessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }
}
