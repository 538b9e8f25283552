package com.google.android.gms.internal.measurement;

/**
 * Stub: the measurement proto of an event filter, as far as the audience filter reads it: its
 * filter id (u) and whether a sequence match starts the timestamp list over (z).
 */
public final class g8_2 extends ProtoMessage {

    public int filterId;
    public boolean restartList;

    public g8_2(int filterId, boolean restartList) {
        this.filterId = filterId;
        this.restartList = restartList;
    }

    public final int u() {
        return filterId;
    }

    public final boolean z() {
        return restartList;
    }

    @Override
    public ProtoMessage copy() {
        return new g8_2(filterId, restartList);
    }
}
