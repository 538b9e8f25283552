package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

/**
 * Stub: the transformResponseBody handler of Ktor's HttpPlainText plugin under its obfuscated
 * name; invoke hands on to Ktor's own handler.
 */
public final class d0_2 implements Function5<Object, Object, Object, Object, Object, Object> {
    private final Function5 handler;

    public d0_2(Charset responseCharsetFallback, Continuation completion) {
        this.handler = (Function5) KtorInternals.plainTextResponse(responseCharsetFallback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object context, Object response, Object content, Object typeInfo, Object continuation) {
        return handler.invoke(context, response, content, typeInfo, continuation);
    }
}
