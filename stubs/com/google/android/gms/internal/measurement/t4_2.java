package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag factory of gate r4_2 (the measurement test flags).
 */
public final class t4_2 {

    public static final FlagFactory a = new FlagFactory();
}
