package i7;

import io.ktor.client.plugins.KtorInternals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stub: the response validator of Ktor's default response validation under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class g_2 implements Function2<Object, Object, Object> {
    private final Function2 handler;

    public g_2(int arity, Continuation completion) {
        this.handler = (Function2) KtorInternals.defaultResponseValidator();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object continuation) {
        return handler.invoke(first, continuation);
    }
}
