package com.google.android.gms.internal.measurement;

/**
 * Stub: the Boolean flag of gate t5_2; its key is not known from the call sites, its default is off.
 */
public final class v5_2 {

    public static final FlagValue a = new FlagValue(null, Boolean.FALSE);
}
