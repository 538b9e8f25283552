package com.google.android.gms.internal.measurement;

/**
 * Stub: the base of the measurement protos (protobuf-lite's GeneratedMessageLite): a message can
 * copy itself so that a builder leaves a built message untouched.
 */
public abstract class ProtoMessage {

    public abstract ProtoMessage copy();
}
