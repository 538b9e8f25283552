package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate v3 supplies; its flag is x3.a.
 */
public final class w3_2 {
}
