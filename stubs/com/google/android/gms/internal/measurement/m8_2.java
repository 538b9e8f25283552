package com.google.android.gms.internal.measurement;

/**
 * Stub: the measurement proto of a property filter, as far as the audience filter reads it: its
 * filter id (u).
 */
public final class m8_2 extends ProtoMessage {

    public int filterId;

    public m8_2(int filterId) {
        this.filterId = filterId;
    }

    public final int u() {
        return filterId;
    }

    @Override
    public ProtoMessage copy() {
        return new m8_2(filterId);
    }
}
