package app.http.plugins;

import io.ktor.client.plugins.HttpRedirectConfig;
import io.ktor.client.plugins.KtorInternals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: plugin handlers of Ktor's client under the app's name: (arity, completion) is the
 * save-body receive interceptor, (builder, completion, 3) HttpRedirect's Send handler; invoke hands
 * on to Ktor's own.
 */
public final class PluginInterceptor implements Function3<Object, Object, Object, Object> {
    public final int kind;
    private final Function3 handler;

    public PluginInterceptor(int arity, Continuation completion) {
        this.kind = 0;
        this.handler = (Function3) KtorInternals.saveBody();
    }

    public PluginInterceptor(j7.b_2 builder, Continuation completion, int kind) {
        this.kind = kind;
        HttpRedirectConfig config = (HttpRedirectConfig) builder.b;
        this.handler = (Function3) KtorInternals.redirectOnSend(config.getCheckHttpMethod(), config.getAllowHttpsDowngrade(), builder.builder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
