package g7;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.android.Android;
import io.ktor.client.engine.android.AndroidEngineConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stub: Ktor's Android engine factory (io.ktor.client.engine.android.Android) under its obfuscated
 * name; a is the factory, create hands on to the real one.
 */
public final class a_2 implements HttpClientEngineFactory<AndroidEngineConfig> {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public HttpClientEngine create(Function1<? super AndroidEngineConfig, Unit> block) {
        return Android.INSTANCE.create(block);
    }
}
