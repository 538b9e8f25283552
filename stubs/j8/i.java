package j8;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stub: kotlin.collections.CollectionsKt under its obfuscated name: F0 = reversed,
 * H0 = sortedWith, y0 = firstOrNull, B0 = joinToString (with the default-argument mask).
 */
public final class i {
    private i() {
    }

    public static List F0(Iterable items) {
        return CollectionsKt.reversed(items);
    }

    public static List H0(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static Object y0(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    /**
     * Mask bit 1 = separator, 2 = prefix, 4 = postfix, and the higher bits the transform take
     * their defaults.
     */
    public static String B0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        if ((mask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
