package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate y3_2 supplies; its flag is a4_2.b.
 */
public final class z3_2 {
}
