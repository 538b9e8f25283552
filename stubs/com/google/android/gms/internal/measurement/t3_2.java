package com.google.android.gms.internal.measurement;

/**
 * Stub: the flag holder gate s3_2 supplies; its flag is u3_2.b.
 */
public final class t3_2 {
}
