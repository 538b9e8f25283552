package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement flag (PhenotypeFlag). There is no flag service on this
 * device, so get() gives the flag's compiled-in default.
 */
public final class FlagValue {

    public final String key;
    public final Object defaultValue;

    public FlagValue(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }
}
