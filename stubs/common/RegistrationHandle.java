package common;

/**
 * Stub: the handle Firebase's AnalyticsConnector returns for a registered listener; kind is R8's
 * merged-class number and is only kept.
 */
public final class RegistrationHandle {

    public final int kind;

    public RegistrationHandle(int kind) {
        this.kind = kind;
    }
}
