package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: the response Parse interceptor of Ktor's default transformers for one client under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class k_2 implements Function3<Object, Object, Object, Object> {
    private final Function3 handler;

    public k_2(app.http.plugins.HttpClient client, Continuation completion) {
        this.handler = (Function3) KtorInternals.responseParseTransformer(client.client);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
