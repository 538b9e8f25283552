package app.measurement.internal;

/**
 * Stub: one Play services measurement flag (key, default, value supplier). getValue(override)
 * gives the override when there is one, else the supplier's value, else the default; a supplier
 * that cannot be read yet gives the default.
 */
public final class MeasurementFlag {

    public final String key;
    public final Object defaultValue;
    public final FlagSupplier supplier;

    public MeasurementFlag(String key, Object defaultValue, FlagSupplier supplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public Object getValue(Object override) {
        if (override != null) {
            return override;
        }
        if (supplier == null) {
            return defaultValue;
        }
        try {
            Object value = supplier.getValue();
            return value == null ? defaultValue : value;
        } catch (IllegalStateException | SecurityException e) {
            return defaultValue;
        }
    }
}
