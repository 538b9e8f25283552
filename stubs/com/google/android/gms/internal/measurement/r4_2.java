package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class r4_2 {

    public static final r4_2 r = new r4_2();

    public final InstanceSupplier q = new InstanceSupplier(t4_2.a);

    public Object get() {
        return q.get();
    }
}
