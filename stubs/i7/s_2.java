package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: two merged Ktor handlers: kind 0 = HttpCallValidator's Send handler (runs the response validators), kind 1 = HttpRequestLifecycle's SetupRequestContext handler under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class s_2 implements Function3<Object, Object, Object, Object> {
    private final Function3 handler;

    public s_2(Object captured, Continuation completion, int kind) {
        this.handler = (Function3) (kind == 0 ? KtorInternals.validateOnSend((List) captured) : KtorInternals.requestLifecycle(((j7.b_2) captured).builder));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
