package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class b4_2 {

    public static final b4_2 r = new b4_2();

    public final InstanceSupplier q = new InstanceSupplier(new c4_2());

    public Object get() {
        return q.get();
    }

    /**
     * The feature is compiled in: reading the gate's flag holder always succeeds.
     */
    public static boolean a() {
        r.get();
        return true;
    }
}
