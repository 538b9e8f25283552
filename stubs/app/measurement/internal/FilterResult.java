package app.measurement.internal;

/**
 * Stub: the outcome of one audience filter run: kind 0 carries an event filter (g8_2) as payload,
 * other kinds a property filter (m8_2); each non-null field is a result to apply.
 */
public final class FilterResult {

    public final int kind;
    public final Object payload;
    public Boolean presentMarker;
    public Boolean boolValue;
    public Long timestampMs;
    public Long listTimestampMs;

    public FilterResult(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
