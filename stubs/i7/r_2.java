package i7;

import io.ktor.client.plugins.KtorInternals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stub: the SetupRequest handler of Ktor's HttpCallValidator (stores expectSuccess on the request) under its obfuscated name; invoke hands on to Ktor's own handler.
 */
public final class r_2 implements Function2<Object, Object, Object> {
    private final Function2 handler;

    public r_2(boolean expectSuccess, Continuation completion) {
        this.handler = (Function2) KtorInternals.expectSuccessSetup(expectSuccess);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object first, Object continuation) {
        return handler.invoke(first, continuation);
    }
}
