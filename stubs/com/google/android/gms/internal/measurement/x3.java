package com.google.android.gms.internal.measurement;

/**
 * Stub: the Boolean flag of gate v3 (triggers); its key is not known from the call sites, its default is off.
 */
public final class x3 {

    public static final FlagValue a = new FlagValue(null, Boolean.FALSE);
}
