package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: the RenderRequestHook handler of Ktor's HttpPlainText plugin under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class c0_2 implements Function3<Object, Object, Object, Object> {
    private final Function3 handler;

    public c0_2(String acceptCharsetHeader, Charset requestCharset, Continuation completion) {
        this.handler = (Function3) KtorInternals.plainTextRender(acceptCharsetHeader, requestCharset);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
