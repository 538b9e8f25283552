package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub: the measurement proto of filter results: result bits (F), status bits (D), one timestamp
 * per dynamic filter (H, q9_2) and timestamp lists per sequence filter (J, fa_2). Each setter adds
 * all the given values, as a proto's addAll does.
 */
public final class da_2 extends ProtoMessage {

    public List results = new ArrayList();
    public List status = new ArrayList();
    public List dynamicFilterTimestamps = new ArrayList();
    public List sequenceFilterTimestamps = new ArrayList();

    public static h1_2 B() {
        return new h1_2(new da_2());
    }

    public final void D(Iterable values) {
        addAll(status, values);
    }

    public final void F(Iterable values) {
        addAll(results, values);
    }

    public final void H(Iterable values) {
        addAll(dynamicFilterTimestamps, values);
    }

    public final void J(Iterable values) {
        addAll(sequenceFilterTimestamps, values);
    }

    private static void addAll(List target, Iterable values) {
        for (Object value : values) {
            // Unlike protobuf's addAll, elements added before a null element stay in the list.
            if (value == null) {
                throw new NullPointerException("Element at index " + target.size() + " is null.");
            }
            target.add(value);
        }
    }

    @Override
    public ProtoMessage copy() {
        da_2 copy = new da_2();
        copy.results = new ArrayList(results);
        copy.status = new ArrayList(status);
        copy.dynamicFilterTimestamps = new ArrayList(dynamicFilterTimestamps);
        copy.sequenceFilterTimestamps = new ArrayList(sequenceFilterTimestamps);
        return copy;
    }
}
