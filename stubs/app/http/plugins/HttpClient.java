package app.http.plugins;

import b8.e_2;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.utils.ClientEventsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import o7.EventMonitor;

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
    public final EventMonitor monitor;
    public final e_2 requestPipeline;
    public final e_2 responsePipeline;
    public final e_2 x;

    public HttpClient(io.ktor.client.HttpClient client) {
        this.client = client;
        this.engine = client.getEngine();
        this.monitor = new EventMonitor(client.getMonitor());
        this.requestPipeline = new e_2(client.getRequestPipeline());
        this.responsePipeline = new e_2(client.getResponsePipeline());
        this.x = new e_2(client.getReceivePipeline());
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
