package e9;

import java.nio.charset.Charset;

/**
 * Stub: kotlin.text.Charsets under its obfuscated name: a = UTF_8.
 */
public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a_2() {
    }
}
