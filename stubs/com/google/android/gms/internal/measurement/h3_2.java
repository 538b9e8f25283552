package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag factory of gate f3_2 (the measurement config flags).
 */
public final class h3_2 {

    public static final FlagFactory a = new FlagFactory();
}
