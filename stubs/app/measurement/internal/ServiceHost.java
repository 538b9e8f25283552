package app.measurement.internal;

/**
 * Stub: the base of the Play services measurement components, bound to the measurement service.
 * ensureInitialized throws until the service has finished starting; ensureConnected throws when
 * called off the measurement worker thread.
 */
public class ServiceHost {

    public final Object service;

    public ServiceHost(Object service) {
        this.service = service;
    }

    public final void ensureInitialized() {
        if (!((AppMeasurementService) service).initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void ensureConnected() {
        ((AppMeasurementService) service).scheduler.checkOnWorkerThread();
    }
}
