/*
 * Completion callbacks for an HTTP client that act only when given a non-null Throwable. Kind 0,
 * from the one-argument constructor, cancels the coroutine scope of the client's engine. Kind 1
 * raises the response-cancelled event on the client's monitor. A null argument, meaning normal
 * completion, returns Unit with no side effect.
 */
package app.http.plugins;

import kotlinx.coroutines.CoroutineScopeKt;

import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ClientEventsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CleanupHandler implements Function1 {
    /**
     * Fixed by the constructor used: 0 for the engine-cancel behavior, 1 for the monitor event.
     */
    public final int kind;
    public final HttpClient client;

    public CleanupHandler(HttpClient client) {
        this.kind = 0;
        this.client = client;
    }

    public CleanupHandler(HttpClient client, HttpResponse source) {
        this.kind = 1;
        this.client = client;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        Throwable th = (Throwable) p0;
        switch (kind) {
            case 0:
                if (th != null) {
                    CoroutineScopeKt.cancel(this.client.engine, null);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (th != null) {
                    this.client.monitor.raise(ClientEventsKt.getHttpResponseCancelled(), null);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
