/*
 * Discards every message and reports every level as disabled, so callers that check an
 * isXxxEnabled method first skip building messages. DelegatingLogger returns the shared INSTANCE
 * when it was created disabled and has no delegate.
 */
package app.logging;

import java.io.Serializable;

import logapi.Logger2;

public final class NoOpLogger implements Logger2, Serializable {
    /**
     * The class holds no state, so this one instance can serve every caller.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override // logapi.Logger2
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override // logapi.Logger2
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override // logapi.Logger2
    public final void error(String str, Throwable th) {
    }

    @Override // logapi.Logger2
    public final void debug(String str) {
    }

    @Override // logapi.Logger2
    public final void info(String str) {
    }

    @Override // logapi.Logger2
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override // logapi.Logger2
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override // logapi.Logger2
    public final boolean isErrorEnabled() {
        return false;
    }
}
