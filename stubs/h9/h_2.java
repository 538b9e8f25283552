package h9;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Stub: kotlinx.coroutines.CancellableContinuationImpl under its obfuscated name, as a front for
 * a real CancellableContinuation: g(result) = resumeWith(result) (a value, or a failure made by
 * i8.a_2.b), q(cause) = cancel(cause).
 */
public class h_2 {
    public final CancellableContinuation<Object> continuation;

    public h_2(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    public final void g(Object result) {
        continuation.resumeWith(result);
    }

    public final boolean q(Throwable cause) {
        return continuation.cancel(cause);
    }
}
