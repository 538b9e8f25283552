package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class f3_2 {

    public static final f3_2 r = new f3_2();

    public final InstanceSupplier q = new InstanceSupplier(h3_2.a);

    public Object get() {
        return q.get();
    }
}
