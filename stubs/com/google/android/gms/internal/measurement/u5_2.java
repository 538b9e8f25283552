package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate t5_2 supplies; its flag is v5_2.a.
 */
public final class u5_2 {
}
