package com.google.android.gms.internal.measurement;

/**
 * Stub: protobuf-lite's GeneratedMessageLite.Builder: r is the message being built, b() makes it
 * writable (copy-on-write after a build), e() builds and returns it.
 */
public final class h1_2 {

    public ProtoMessage r;
    private boolean built;

    public h1_2(ProtoMessage message) {
        this.r = message;
    }

    public final void b() {
        if (built) {
            r = r.copy();
            built = false;
        }
    }

    public final ProtoMessage e() {
        built = true;
        return r;
    }
}
