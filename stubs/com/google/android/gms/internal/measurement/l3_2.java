package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class l3_2 {

    public static final l3_2 r = new l3_2();

    public final InstanceSupplier q = new InstanceSupplier(new m3_2());

    public Object get() {
        return q.get();
    }
}
