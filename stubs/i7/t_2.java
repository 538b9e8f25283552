package i7;

import io.ktor.client.plugins.KtorInternals;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Stub: the RequestError (kind 0) and ReceiveError (kind 1) handlers of Ktor's HttpCallValidator under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class t_2 implements Function3<Object, Object, Object, Object> {
    private final Function3 handler;

    public t_2(List callExceptionHandlers, Continuation completion, int kind) {
        this.handler = (Function3) (kind == 0 ? KtorInternals.requestError(callExceptionHandlers) : KtorInternals.receiveError(callExceptionHandlers));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object second, Object continuation) {
        return handler.invoke(first, second, continuation);
    }
}
