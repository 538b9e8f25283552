package com.google.android.gms.internal.measurement;

/**
 * Stub: a Play services measurement feature gate (r = its instance, q = the supplier of its flag holder).
 */
public final class t5_2 {

    public static final t5_2 r = new t5_2();

    public final InstanceSupplier q = new InstanceSupplier(new u5_2());

    public Object get() {
        return q.get();
    }
}
