package i7;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Stub: the two sort orders of Ktor's HttpPlainText plugin under their obfuscated name: kind 0 =
 * charsets by name, kind 1 = (charset, quality) pairs by quality, highest first.
 */
public final class e0_2 implements Comparator<Object> {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 0) {
            return ComparisonsKt.compareValues(((Charset) first).name(), ((Charset) second).name());
        }
        return ComparisonsKt.compareValues((Float) ((kotlin.Pair) second).getSecond(), (Float) ((kotlin.Pair) first).getSecond());
    }
}
