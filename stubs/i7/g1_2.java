package i7;

import io.ktor.client.plugins.HttpTimeoutKt;

/**
 * Stub: Ktor's HttpTimeout plugin under its obfuscated name (b).
 */
public final class g1_2 {
    public static final y_2 b = new y_2(HttpTimeoutKt.getHttpTimeout());

    private g1_2() {
    }
}
