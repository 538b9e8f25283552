package app.http.plugins;

import io.ktor.client.plugins.KtorInternals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: Ktor's default-transformer pipeline interceptors under the app's name (kind 1 = the request
 * Render transform, kind 2 = the JVM response Parse transform); invoke hands on to Ktor's own.
 */
public final class TransformInterceptor implements Function3<Object, Object, Object, Object> {
    public final int kind;
    private final Function3 interceptor;

    public TransformInterceptor(int arity, Continuation completion, int kind) {
        this.kind = kind;
        this.interceptor = (Function3) (kind == 1 ? KtorInternals.requestRenderTransformer() : KtorInternals.platformResponseTransformer());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object context, Object subject, Object continuation) {
        return interceptor.invoke(context, subject, continuation);
    }
}
