package app.measurement.internal;

/**
 * Stub: the supplier a measurement flag reads its current value through.
 */
public interface FlagSupplier {

    Object getValue();
}
