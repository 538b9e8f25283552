package com.google.android.gms.internal.measurement;

/**
 * Stub: the Boolean flag of gate b4_2; its key is not known from the call sites, its default is off.
 */
public final class d4_2 {

    public static final FlagValue c = new FlagValue(null, Boolean.FALSE);
}
