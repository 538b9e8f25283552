package com.google.android.gms.internal.measurement;

/**
 * Stub: the instance supplier (Guava's Suppliers.ofInstance, shaded) that a Play services
 * feature gate holds; q is the instance it always supplies.
 */
public final class InstanceSupplier {

    public final Object q;

    public InstanceSupplier(Object instance) {
        this.q = instance;
    }

    public Object get() {
        return q;
    }
}
