package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate b4_2 supplies; its flag is d4_2.c.
 */
public final class c4_2 {
}
