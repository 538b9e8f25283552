package com.google.android.gms.internal.measurement;

/**
 * Stub: the Play services flag factory (PhenotypeFlag.Factory) the measurement flag classes use:
 * g makes a long flag, i a String flag, each with its key and default. slot is the flag's place
 * in R8's merged flag table and is not needed here.
 */
public final class FlagFactory {

    public FlagValue g(int slot, long defaultValue, String key) {
        return new FlagValue(key, Long.valueOf(defaultValue));
    }

    public FlagValue i(int slot, String key, String defaultValue) {
        return new FlagValue(key, defaultValue);
    }
}
