package app.http.plugins;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestPipeline;
import io.ktor.client.statement.HttpReceivePipeline;
import io.ktor.client.statement.HttpResponsePipeline;
import io.ktor.client.utils.ClientEventsKt;
import io.ktor.events.Events;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Stub: Ktor's HttpClient as the app's copies of Ktor's client code name its members: engine,
 * monitor, requestPipeline, responsePipeline, x (the receive pipeline) and execute; each hands on
 * to the wrapped real client. execute(builder, continuation) runs the request pipeline; called again
 * with no builder by its ContinuationWrapper, it gives the result the pipeline resumed that
 * continuation with.
 */
public final class HttpClient {
    public final io.ktor.client.HttpClient client;
    public final HttpClientEngine engine;
    public final Events monitor;
    public final HttpRequestPipeline requestPipeline;
    public final HttpResponsePipeline responsePipeline;
    public final HttpReceivePipeline x;

    public HttpClient(io.ktor.client.HttpClient client) {
        this.client = client;
        this.engine = client.getEngine();
        this.monitor = client.getMonitor();
        this.requestPipeline = client.getRequestPipeline();
        this.responsePipeline = client.getResponsePipeline();
        this.x = client.getReceivePipeline();
    }

    @SuppressWarnings("unchecked")
    public Object execute(HttpRequestBuilder builder, Continuation continuation) {
        if (builder == null) {
            Object result = ((ContinuationWrapper) continuation).data;
            ResultKt.throwOnFailure(result);
            return result;
        }
        client.getMonitor().raise(ClientEventsKt.getHttpRequestCreated(), builder);
        return client.getRequestPipeline().execute(builder, builder.getBody(), continuation);
    }
}
