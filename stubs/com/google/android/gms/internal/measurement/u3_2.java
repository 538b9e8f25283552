package com.google.android.gms.internal.measurement;

/**
 * Stub: the String flag of gate s3_2; its key is not known from the call sites, its default is empty.
 */
public final class u3_2 {

    public static final FlagValue b = new FlagValue(null, "");
}
