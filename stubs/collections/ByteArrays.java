package collections;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.ArraysKt.joinToString for a byte array, under the name the app uses. The
 * mask (Kotlin default-argument bits) leaves prefix, postfix, limit and truncated at their defaults.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String joinToString(byte[] bytes, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
