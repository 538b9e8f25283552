package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub: the measurement proto of a sequence filter's result timestamps: filter index (z) and
 * timestamps in seconds (A adds all the given ones).
 */
public final class fa_2 extends ProtoMessage {

    public int index;
    public List timestamps = new ArrayList();

    public static h1_2 y() {
        return new h1_2(new fa_2());
    }

    public final void z(int index) {
        this.index = index;
    }

    public final void A(Iterable values) {
        for (Object value : values) {
            // Unlike protobuf, elements added before a null are kept.
            if (value == null) {
                throw new NullPointerException("Element at index " + timestamps.size() + " is null.");
            }
            timestamps.add(value);
        }
    }

    @Override
    public ProtoMessage copy() {
        fa_2 copy = new fa_2();
        copy.index = index;
        copy.timestamps = new ArrayList(timestamps);
        return copy;
    }
}
