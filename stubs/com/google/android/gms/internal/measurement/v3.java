package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class v3 {

    public static final v3 r = new v3();

    public final InstanceSupplier q = new InstanceSupplier(new w3_2());

    public Object get() {
        return q.get();
    }
}
