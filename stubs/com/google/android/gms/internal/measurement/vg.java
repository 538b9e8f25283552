package com.google.android.gms.internal.measurement;

/**
 * Stub: Play services' DynamiteModule.VersionPolicy.SelectionResult: local version (a), remote
 * version (b) and the selection (c: 0 none, -1 local, 1 remote).
 */
public final class vg {

    public int a;
    public int b;
    public int c;
}
