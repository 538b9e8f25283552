package i7;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.text.Charsets;

/**
 * Stub: Ktor's HttpPlainTextConfig under its obfuscated name: a = charsets, b = charsetQuality,
 * c = responseCharsetFallback.
 */
public final class a0_2 {
    public final LinkedHashSet a = new LinkedHashSet();
    public final LinkedHashMap b = new LinkedHashMap();
    /**
     * Ktor's config also has sendCharset, null by default; this stub has no field for it.
     */
    public Charset c = Charsets.UTF_8;
}
