package com.google.android.gms.internal.measurement;

/**
 * Stub: the Play services feature gate of the "triggers available" handling.
 */
public final class u4_2 {

    private u4_2() {
    }

    /**
     * The feature is compiled in.
     */
    public static boolean a() {
        return true;
    }
}
