package com.google.android.gms.internal.measurement;

/**
 * Stub: the measurement proto of a dynamic filter's result timestamp: filter index (y) and
 * timestamp in seconds (z).
 */
public final class q9_2 extends ProtoMessage {

    public int index;
    public long timestamp;

    public static h1_2 x() {
        return new h1_2(new q9_2());
    }

    public final void y(int index) {
        this.index = index;
    }

    public final void z(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public ProtoMessage copy() {
        q9_2 copy = new q9_2();
        copy.index = index;
        copy.timestamp = timestamp;
        return copy;
    }
}
