package k7;

import i7.y_2;

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;

/**
 * Stub: Ktor's ContentNegotiation plugin under its obfuscated name (d).
 */
public final class h_2 {
    public static final y_2 d = new y_2(ContentNegotiationKt.getContentNegotiation());

    private h_2() {
    }
}
