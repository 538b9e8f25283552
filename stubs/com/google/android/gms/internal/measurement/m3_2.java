package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate l3_2 supplies; its flag is o3.a.
 */
public final class m3_2 {
}
