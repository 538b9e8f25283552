/*
 * Runs the server's handleClientWithTimeout for one socket as a coroutine body, with label as its
 * state. State 0 starts the handler and, if it suspends, returns the suspension marker. When
 * resumed, state 1 only rethrows a failure from the handler and then finishes with Unit.
 */
package app.socketserver;

import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that serves one accepted client of a TcpSocketServer2 (read one request line,
 * answer it, close), launched on the server's client scope. It suspends while the server's
 * handler does.
 */
public final class ClientConnectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final TcpSocketServer2 server;
    public final Socket socket;
    /**
     * 0 before the first run, 1 once the handler call has begun.
     */
    public int label;

    public ClientConnectionCoroutine(TcpSocketServer2 server, Socket socket, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.server = server;
        this.socket = socket;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance carries the same server, socket and kind, so each start begins at label
        // 0.
        return new ClientConnectionCoroutine(this.server, this.socket, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClientConnectionCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a later resume lands in state 1.
                this.label = 1;
                if (this.server.handleClientWithTimeout(this.socket, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only when label is neither 0 nor 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
