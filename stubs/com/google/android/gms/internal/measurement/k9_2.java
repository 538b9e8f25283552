package com.google.android.gms.internal.measurement;

/**
 * Stub: the measurement proto of one audience's filter results: audience id (B), whether the
 * audience is new (E), the current results (C) and the previous results (D).
 */
public final class k9_2 extends ProtoMessage {

    public int audienceId;
    public boolean newAudience;
    public da_2 currentData;
    public da_2 previousData;

    public static h1_2 A() {
        return new h1_2(new k9_2());
    }

    public final void B(int audienceId) {
        this.audienceId = audienceId;
    }

    public final void C(da_2 currentData) {
        this.currentData = currentData;
    }

    public final void D(da_2 previousData) {
        this.previousData = previousData;
    }

    public final void E(boolean newAudience) {
        this.newAudience = newAudience;
    }

    @Override
    public ProtoMessage copy() {
        k9_2 copy = new k9_2();
        copy.audienceId = audienceId;
        copy.newAudience = newAudience;
        copy.currentData = currentData;
        copy.previousData = previousData;
        return copy;
    }
}
