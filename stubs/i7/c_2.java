package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: the AfterRenderHook handler of Ktor's BodyProgress plugin (upload progress) under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class c_2 implements Function3<Object, Object, Object, Object> {
    private final Function3 handler;

    public c_2(int arity, Continuation completion) {
        this.handler = (Function3) KtorInternals.uploadProgress();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
