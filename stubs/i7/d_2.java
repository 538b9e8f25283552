package i7;

import io.ktor.client.plugins.KtorInternals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stub: the AfterReceiveHook handler of Ktor's BodyProgress plugin (download progress; kind 0) under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class d_2 implements Function2<Object, Object, Object> {
    private final Function2 handler;

    public d_2(int arity, Continuation completion, int kind) {
        this.handler = (Function2) KtorInternals.downloadProgress();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object continuation) {
        return handler.invoke(first, continuation);
    }
}
