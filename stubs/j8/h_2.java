package j8;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Stub: kotlin.collections.ArraysKt under its obfuscated name: w0 = asList.
 */
public final class h_2 {
    private h_2() {
    }

    public static List w0(Object[] array) {
        return ArraysKt.asList(array);
    }
}
