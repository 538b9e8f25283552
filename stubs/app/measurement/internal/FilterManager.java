package app.measurement.internal;

/**
 * Stub: the Play services audience filter component, bound to the measurement service.
 */
public final class FilterManager extends ServiceHost {

    public FilterManager(AppMeasurementService service) {
        super(service);
    }
}
