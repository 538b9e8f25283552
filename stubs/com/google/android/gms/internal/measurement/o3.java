package com.google.android.gms.internal.measurement;

/**
 * Stub: the Boolean flag of gate l3_2 (campaign info); its key is not known from the call sites, its default is off.
 */
public final class o3 {

    public static final FlagValue a = new FlagValue(null, Boolean.FALSE);
}
