package com.google.android.gms.internal.measurement;

/**
 * Stub: the Boolean flag of gate y3_2; its key is not known from the call sites, its default is off.
 */
public final class a4_2 {

    public static final FlagValue b = new FlagValue(null, Boolean.FALSE);
}
